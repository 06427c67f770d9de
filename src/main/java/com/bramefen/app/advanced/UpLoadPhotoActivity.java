/*
 * Lets the user take a photo or pick one from the gallery, decodes it at a reduced size, hands the
 * Bitmap to the static BackImg callback and closes with a slide-down animation. Callers register
 * the callback with setBackImg before starting this activity. The callback is static, so it is
 * still there when the result comes back. The camera output path is kept in cameraPath and saved
 * in instance state, because this activity can be recreated while the camera app is in front.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选取，解码后通过 BackImg 交回调用者，然后关闭。
 */
public class UpLoadPhotoActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes that let onActivityResult tell a camera result from a gallery result.
	 */
	private static final int CAMERA = 1;
	private static final int ALBUM = 2;
	/** 解码后较长一边的最大像素 */
	private static final int MAX_SIDE = 800;
	private String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_photo);
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}
		findViewById(R.id.bt_photo_camera).setOnClickListener(this);
		findViewById(R.id.bt_photo_album).setOnClickListener(this);
		findViewById(R.id.bt_photo_cancel).setOnClickListener(this);
		findViewById(R.id.upload_photo_root).setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.bt_photo_camera:
				// The file name uses the current time in milliseconds. EXTRA_OUTPUT makes the
				// camera write to this file, which is why the result is later read from cameraPath
				// rather than from the returned intent.
				File file = new File(Environment.getExternalStorageDirectory(),
						"photo_" + System.currentTimeMillis() + ".jpg");
				cameraPath = file.getPath();
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(camera, CAMERA);
				break;
			case R.id.bt_photo_album:
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
				break;
			// The cancel button and a tap on the root background both close without a result.
			default:
				close();
				break;
			}
		} catch (android.content.ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的应用", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves this screen open so the user can try again.
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = null;
		// A camera result needs the saved path. A gallery result needs the returned data's Uri.
		// Any other combination leaves uri null and ends with the failure toast.
		if (requestCode == CAMERA && cameraPath != null) {
			uri = Uri.fromFile(new File(cameraPath));
		} else if (requestCode == ALBUM && data != null) {
			uri = data.getData();
		}
		Bitmap bitmap = uri == null ? null : decode(uri);
		if (bitmap == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (backImg != null) {
			backImg.back(bitmap);
		}
		close();
	}

	/**
	 * 先读尺寸，再按 2 的幂缩小到较长一边不超过 MAX_SIDE。
	 */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// This is integer division, and the loop stops at the first power of two that brings
			// the longer side to 800 or less.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void close() {
		finish();
		overridePendingTransition(0, R.anim.slide_down_out);
	}

	public interface BackImg {
		void back(Bitmap bit);
	}

	/**
	 * Shared across instances and never cleared here, so the last registered callback receives
	 * every result.
	 */
	private static BackImg backImg;

	public static void setBackImg(BackImg cb) {
		UpLoadPhotoActivity.backImg = cb;
	}
}
