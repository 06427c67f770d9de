/*
 * Shows the detail screen for one downloadable item and lets the user download its file. The item
 * (a DownLoadListBean) comes from saved state or the launching intent, and its download id is sent
 * through NetTool with DownLoadDetailParser. The result callback stores the DownLoadBean in
 * infoBean and fills the title, icon, description and screenshots, and it also wires the download
 * button. The button starts a worker thread that streams the first info entry's URL into the
 * external storage root while moving a horizontal progress bar. The worker then posts a message to
 * handler, which opens the file and shows a toast; infoBean and file are the state shared across
 * these steps.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.DownLoadBean;
import com.bramefen.app.advanced.bean.DownLoadListBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.DownLoadDetailParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.FileOpenUtils;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadInfoActivity extends SwipeBackActivity {
	private Button down_btn_load;
	private ImageView down_img_touxiang;// 图片
	private TextView title;// 标题
	private TextView down_tv_content_more;// 内容简要
	private TextView down_tv_content;// 内容
	private DownLoadBean infoBean;
	private LinearLayout down_linear;
	private MyProgressDialog myProgressDialog;
	/**
	 * Values of Message.what that handler switches on; each one selects a toast, and UPDATA_CLIENT
	 * also opens the file.
	 */
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Set by getFileFromServer on the worker thread and read by handler after the success message
	 * arrives; it stays null if external storage was not mounted.
	 */
	private File file;
	private DownLoadListBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();

		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");

			bean = (DownLoadListBean) savedInstanceState
					.getSerializable("productDetail");
		} else if (getIntent().getSerializableExtra("productDetail") != null) {
			bean = (DownLoadListBean) getIntent().getSerializableExtra(
					"productDetail");
		}

		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));

		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		Button backBtn = (Button) findViewById(R.id.img_left);
		Button right = (Button) findViewById(R.id.img_right);
		right.setVisibility(Button.INVISIBLE);
		TextView conn_tv_title = (TextView) findViewById(R.id.conn_tv_title);

		down_img_touxiang = (ImageView) findViewById(R.id.down_img_touxiang);
		title = (TextView) findViewById(R.id.down_tv_title);
		down_tv_content_more = (TextView) findViewById(R.id.down_tv_content_more);
		down_tv_content = (TextView) findViewById(R.id.down_tv_content);
		down_linear = (LinearLayout) findViewById(R.id.down_linear);
		down_btn_load = (Button) findViewById(R.id.down_btn_load);

		conn_tv_title.setText("下载详情");
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				scrollToFinishActivity();
			}
		});
		// With no bean or no download id, no request is made and the download button never gets a
		// listener, because that listener is only attached in initContent.
		if (bean != null && bean.getDownloadId() != null) {
			DownLoadDetailParser parser = new DownLoadDetailParser(
					bean.getDownloadId());
			NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
					this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("productDetail", bean);
	}

	// 获取网络描述信息
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The progress dialog is closed in every case, but the content is filled only when the
			// entity and its info list are present.
			if (myBaseEntity != null) {

				infoBean = (DownLoadBean) myBaseEntity;
				if (infoBean != null && infoBean.getInfo() != null) {
					initContent();
				}

			}
			myProgressDialog.closeProgressDialog();

		}
	};

	/**
	 * 添加内容
	 */
	private void initContent() {
		// Only element 0 of the info list is displayed, and the caller checks that the list is
		// non-null but not that it is non-empty.
		UtilsTool.imageload_loadingpic(this, down_img_touxiang, infoBean
				.getInfo().get(0).getTitleImage());
		title.setText(infoBean.getInfo().get(0).getTitle());
		down_tv_content.setText(infoBean.getInfo().get(0).getDescription());
		// Both the summary view and the full content view show the same description text.
		down_tv_content_more.setText(infoBean.getInfo().get(0).getDescription());
		down_btn_load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				downLoadApk();

			}
		});

		// One ImageView is appended to down_linear for each screenshot entry, in list order.
		for (int i = 0; i < infoBean.getImageList().size(); i++) {
			String url = infoBean.getImageList().get(i).getImage();
			int iWidth, iHeight;
			try {
				iWidth = Integer.parseInt(infoBean.getImageList().get(i)
						.getImgWidth());
				iHeight = Integer.parseInt(infoBean.getImageList().get(i)
						.getImgHeight());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				iWidth = 320;
				iHeight = 480;
			}
			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_XY);

			img.setLayoutParams(new Gallery.LayoutParams(iWidth, iHeight));
			// These fixed 320x480 params with 14px margins replace the Gallery params set above,
			// so every screenshot ends up 320x480 inside the linear layout.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(320, 480);
			params.setMargins(14, 14, 14, 14);
			img.setLayoutParams(params);
			UtilsTool.imageload(this, img, url);

			down_linear.addView(img, params);
		}

	}

	/**
	 * 下载文件
	 */

	protected void downLoadApk() {
		final ProgressDialog pd;
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false); // 点击外部不可取消
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载文件");
		pd.show();
		// Network and file I/O run off the main thread, and the outcome reaches the UI only
		// through handler messages.
		new Thread() {
			@Override
			public void run() {
				try {
					getFileFromServer(infoBean.getInfo().get(0)
							.getUrl(), pd);
					// The thread waits one second after the download finishes and before it posts
					// UPDATA_CLIENT.
					sleep(1000);
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
					pd.dismiss(); // 结束掉进度条对话框

				} catch (Exception e) {
					pd.dismiss();
					new Thread(new Runnable() {
						public void run() {
							Message msg = new Message();
							msg.what = DOWN_ERROR;
							handler.sendMessage(msg);
						}
					}).start();

				}
			}
		}.start();

	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and can
	 * show toasts and start activities.
	 */
	Handler handler = new Handler() {
		@SuppressLint("ShowToast")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				// 打开已下载的文件并提示保存位置
				if (file != null) {
					startActivity(FileOpenUtils.openFile(file.getPath()));

				}
				Toast.makeText(
						DownLoadInfoActivity.this,
						"文件" + infoBean.getInfo().get(0).getTitle() + "."
								+ infoBean.getInfo().get(0).getType()
								+ "已保存在手机sdcard根目录下！", Toast.LENGTH_LONG).show();
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_LONG).show();
				break;
			case DOWN_ERROR:
				// 下载失败
				Toast.makeText(getApplicationContext(), "下载文件失败",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	// ----------------------------从服务器上下载文件----------------------------------
	public File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {// 下载文件的方法
		// 如果相等的话表示资源卡可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// The progress maximum is the length the server reports, and the loop below advances
			// progress in bytes against it.
			pd.setMax(conn.getContentLength()); // 设置进度条的最大刻度为文件的长度
			InputStream is = conn.getInputStream();
			File dir = Environment.getExternalStorageDirectory();
			// The file name is title + "." + type, for example "Guide" and "pdf" give "Guide.pdf"
			// in the storage root.
			File target = new File(dir,
					infoBean.getInfo().get(0).getTitle() + "."
							+ infoBean.getInfo().get(0).getType());
			// A name that resolves outside the storage root, such as a title of "../x", is refused
			// before any byte is written; the input stream is closed and the IOException leads to
			// DOWN_ERROR.
			if (!target.getCanonicalPath().startsWith(
					dir.getCanonicalPath() + File.separator)) {
				is.close();
				throw new IOException("Invalid file name");
			}
			file = target;
			Logg.showlog(infoBean.getInfo().get(0).getTitle() + "."
					+ infoBean.getInfo().get(0).getType());

			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Reads in chunks of up to 1024 bytes, and total holds the running byte count, so a
			// 3000-byte file reports 1024, 2048 and then 3000.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

}
