/*
 * Shows a court's title and a block of text, both chosen by the integer "position" extra. Values 1
 * through 7 each load one UTF-8 raw text resource into tv_main and set a fixed court name as the
 * title. Value 0 sets only the title, and any other value leaves the layout defaults. The static
 * helpers turn a stream or a file path into text line by line. The back view finishes the
 * activity, and hardware acceleration is requested on API 14 and above.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.view.TouchImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class CourtOrganizationActivity extends Activity {
	private TextView back;
	private TextView title;
	private TextView tv_main;
	private TouchImageView img;
	private int Lei;
	/**
	 * 全屏内容容器
	 */
	private FrameLayout mFullscreenContainer;
	/**
	 * 普通view
	 */
	private FrameLayout mContentView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.court_img_location);
		// Defaults to -1 when the extra is absent, which matches no branch in initViews.
		Lei = getIntent().getIntExtra("position", -1);
		initViews();
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 系统版本不低于14时开启硬件加速
		if (getPhoneAndroidSDK() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		}

	}

	private void initViews() {
		mFullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);
		mContentView = (FrameLayout) findViewById(R.id.main_content);
		back = (TextView) findViewById(R.id.img_left);
		title = (TextView) findViewById(R.id.conn_tv_title);
		tv_main = (TextView) findViewById(R.id.tv_main);
		img = (TouchImageView) findViewById(R.id.img_main);
		img.setMaxZoom(4f); // 设置最大缩放
		// Each branch pairs a fixed raw resource with a fixed title, so adding a court needs both
		// a new raw file and a new branch.
		if (Lei == 1) {
			InputStream in = getResources().openRawResource(R.raw.yizhongyuan);
			String s = CourtOrganizationActivity.getString(in);
			title.setText("北京市第一中级人民法院");
			tv_main.setText(s);
		} else if (Lei == 0) {
			title.setText("组织机构");
		} else if (Lei == 2) {
			InputStream in = getResources().openRawResource(R.raw.gaoji);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市高级人民法院");
		} else if (Lei == 3) {
			InputStream in = getResources().openRawResource(R.raw.changping);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市昌平区人民法院");
		} else if (Lei == 4) {
			InputStream in = getResources().openRawResource(R.raw.shijingshan);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市石景山区人民法院");
		} else if (Lei == 5) {
			InputStream in = getResources().openRawResource(R.raw.haidian);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市海淀区人民法院");
		} else if (Lei == 6) {
			InputStream in = getResources().openRawResource(R.raw.mentougou);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市门头沟区人民法院");
		} else if (Lei == 7) {
			InputStream in = getResources().openRawResource(R.raw.yanqing);
			String s = CourtOrganizationActivity.getString(in);
			tv_main.setText(s);
			title.setText("北京市延庆县人民法院");
		}

	}

	/**
	 * Decodes the stream as UTF-8 and puts "\n" after every line read. For example, "a\r\nb"
	 * becomes "a\nb\n", and an empty stream gives "". On an IOException, the text read so far is
	 * returned.
	 */
	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Opens the path as a FileInputStream and hands it to the stream overload for the same
	 * line-by-line decoding.
	 */
	public static String getString(String filepath) {
		File file = new File(filepath);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return CourtOrganizationActivity.getString(fileInputStream);
	}

	/**
	 * Parses the legacy string form of the SDK level. If that string is not numeric, 0 is
	 * returned, so the hardware-acceleration branch in onCreate is skipped.
	 */
	public static int getPhoneAndroidSDK() {
		int version = 0;

		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}


}
