/*
 * Runs the app's main screen: a drawer with a left menu and a center content area, whose layout,
 * colors and version data come from a network request started in onCreate. When
 * newsNetTaskResultInterface receives that data, it stores it in static fields, applies its colors
 * to views that MiddleFragment, LeftFragment and PagerSlidingTabStrip hold statically, and
 * compares version names; a mismatch leads through showUpdataDialog, downLoadApk,
 * checkApkSignature and installApk, and otherwise LoginMain opens the menu entry whose position
 * came with the launching intent. changeFragment maps a menu entry's name to a center fragment,
 * another activity, a dialog, or a link lookup whose result arrives in the back callback. Many
 * fields are static, so other classes read whatever the most recently created instance stored.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.bean.AboutUsBean;
import com.example.searchapp.bean.CheckVersionBean;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.LinkMsgBean;
import com.bramefen.app.advanced.define.view.PagerSlidingTabStrip;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Ext_linkParser;
import com.bramefen.app.advanced.parser.LeftParser;
import com.bramefen.app.advanced.tool.BaiDuPushUtils;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class SlidingActivity extends ParentActivity implements IChangeFragment {

	/**
	 * Assigned in onCreate and returned by getInstance; netG and newsNetTaskResultInterface1 also
	 * use it as their context.
	 */
	private static SlidingActivity activity;
	/**
	 * Assigned in init; changeFragment closes the drawer on fl_left_frame after swapping the
	 * center fragment.
	 */
	public static DrawerLayout mDrawerLayout;
	public static FrameLayout fl_left_frame;
	/**
	 * Version data from the menu response: showUpdataDialog reads its message and downLoadApk its
	 * URL, so both need that response first.
	 */
	private CheckVersionBean info;
	/**
	 * Latest menu configuration; changeFragment indexes its list by position, so it must be set
	 * before any menu entry is opened.
	 */
	public static LeftAppInfoList list;
	public static AppColorBean mAppColorBean;
	/**
	 * Message codes posted to handler, so dialogs and toasts appear on the thread that created the
	 * activity rather than on worker threads.
	 */
	private static final int UPDATA_CLIENT = 1;
	private static final int GET_UNDATAINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	private static final String TAG = "SlidingActivity";
	/**
	 * 版本号
	 */
	private String versionName;
	/**
	 * Static, so the version check runs once per process, not once per instance; later menu
	 * responses go straight to LoginMain.
	 */
	private static boolean flag = false;
	private AboutUsBean bean;
	private String tag;
	private MyProgressDialog myProgressDialog;
	Handler handler = new Handler() {
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_LONG).show();
				// After a failure the app still continues to the requested menu entry.
				LoginMain();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			}
		}
	};

	/**
	 * Receives the LeftParser result requested in onCreate; the cast below assumes that parser
	 * yields a LeftAppInfoList.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@SuppressLint("ShowToast")
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList  = list;
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					info = list.getInfos();
					mAppColorBean = list.getColorBean();
					// The app id comes from the first menu entry, so the list must hold at least
					// one entry.
					Info.app_id = list.getList().get(0).getAppId();
					//设置顶部背景
					int color = UtilsTool.change2RGB(mAppColorBean
							.getMod_top_bg());
					MiddleFragment.liner.setBackgroundColor(color);
					// 设置顶部字体颜色
					MiddleFragment.tv_title
							.setTextColor(UtilsTool.change2RGB(mAppColorBean
									.getMod_name()));
					//设置顶部下一栏的背景颜色
					MiddleFragment.tabs
							.setBackgroundColor(UtilsTool
									.change2RGB((mAppColorBean
											.getMod_class_bg())));
					// 设置分割线颜色
					PagerSlidingTabStrip.dividerColor = 0x1A000000;
					PagerSlidingTabStrip.underlineColor = 0x1A000000;
					// 设置店下滑块的颜色
					PagerSlidingTabStrip.indicatorColor = 0xff666666;
					// 设置左边栏的背景颜色
					LeftFragment.left
							.setBackgroundColor(UtilsTool
									.change2RGB((mAppColorBean.getLeft_bg())));
					if (!flag) {
						// Exact match after trimming and ignoring case, not an ordering: "1.2 "
						// against "1.2" skips the update, while "1.1" against "1.2" prompts one,
						// whichever is newer.
						if (versionName.trim().equalsIgnoreCase(
								list.getInfos().getVerSion().trim())) {
							LoginMain();
						} else {
							// The worker thread only posts UPDATA_CLIENT with a 100 ms delay;
							// handler then shows the dialog on its own thread.
							new Thread(new Runnable() {
								// 新建一个线程

								@Override
								public void run() {
									Message msg = new Message();
									msg.what = UPDATA_CLIENT;
									handler.sendMessageDelayed(msg, 100);
								}
							}).start();
						}
						// Set in both branches, so only the first response triggers a version
						// check.
						flag = true;
					} else {
						LoginMain();
					}
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空啊",
							Toast.LENGTH_SHORT).show();
				}

			}
			// Runs even when the result is null, swapping the loading indicator that onResume
			// showed for the content area.
			MiddleFragment.pb.setVisibility(View.GONE);
			MiddleFragment.rela.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Receives the Ext_linkParser result from netG and opens the returned URL under the title that
	 * changeFragment stored just before; every path closes the progress dialog.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				LinkMsgBean be = (LinkMsgBean) myBaseEntity;
				String url = be.getUrl();
				if (url != null) {
					Intent it = new Intent(SlidingActivity.this,
							Court_Url_Activity.class);
					it.putExtra("title", title);
					it.putExtra("url", url);
					myProgressDialog.closeProgressDialog();
					SlidingActivity.this.startActivity(it);
				} else {
					myProgressDialog.closeProgressDialog();
				}
			} else {
				myProgressDialog.closeProgressDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 百度推送初始化
		initBaiduPush();
		// Menu position opened once the configuration arrives; 0 when the intent carries none.
		position_which = getIntent().getIntExtra("position", 0);

		// Screen size is stored in Info for other classes to read.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Info.widthPixels = dm.widthPixels;
		Info.heightPixels = dm.heightPixels;
		// requestWindowFeature must be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		activity = this;

		// If the lookup throws, versionName keeps its previous value, null on a fresh instance.
		try {
			versionName = this.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Requests the menu, colors and version for this app id; the result is delivered to
		// newsNetTaskResultInterface.
		LeftParser leftParser = new LeftParser(getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, leftParser, myProgressDialog,
				this);
		init();
		// Progress dialog that netG passes to NetTool and that the back callback closes.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
	}

	/**
	 * 初始化百度推送到消息
	 */
	private void initBaiduPush() {
		Resources resource = getResources();
		String pkgName = getPackageName();
		// Push is set up only when BaiDuPushUtils.getMetaValue returns a non-empty value for
		// "api_key"; onStart and onStop use the same check.
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(this, "api_key"))) {
			/**
			 * 已经绑定了百度的账号，不需要重复绑定
			 */
			if (!BaiDuPushUtils.hasBind(getApplicationContext())) {
				PushManager.startWork(getApplicationContext(),
						PushConstants.LOGIN_TYPE_API_KEY, BaiDuPushUtils
								.getMetaValue(this, "api_key"));
				PushManager.enableLbs(getApplicationContext());

			}

			// 设置自定义的通知样式
			try {
				// Layout, view ids and drawable are looked up by name; getIdentifier returns 0 for
				// any name it cannot find.
				CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
						getApplicationContext(),
						resource.getIdentifier(
								"notification_custom_builder", "layout",
								pkgName),
						resource.getIdentifier("notification_icon", "id",
								pkgName),
						resource.getIdentifier("notification_title", "id",
								pkgName),
						resource.getIdentifier("notification_text", "id",
								pkgName));
				cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
				cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
						| Notification.DEFAULT_VIBRATE);
				cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
				cBuilder.setLayoutDrawable(resource.getIdentifier(
						"simple_notification_icon", "drawable", pkgName));
				// Registers the custom layout under builder id 1; any failure above is logged and
				// push continues without it.
				PushManager.setNotificationBuilder(this, 1, cBuilder);
			} catch (Exception e) {
				Logg.showlog("消息推送绑定失败！------------------");
				e.printStackTrace();
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException, which the caller in onCreate catches.
	 */
	private String getVersionName() throws Exception {
		PackageManager pm = getPackageManager();
		PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
		
		return info.versionName;
	}

	/**
	 * Returns the most recently created instance, or null before any onCreate.
	 */
	public static SlidingActivity getInstance() {
		return activity;
	}

	/**
	 * Sets the leftFragment and newsFragment fields, which the menu callback relies on; commit is
	 * asynchronous, so the fragments attach later.
	 */
	private void init() {

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);
		newsFragment = new MiddleFragment();
		t.replace(R.id.center_frame, newsFragment);
		t.commit();
	}

	/**
	 * 软件特定版本提示用户更新软件
	 */
	protected void showUpdataDialog() {
		// Not cancelable, so the user must choose either the download or continuing to the menu
		// entry through LoginMain.
		AlertDialog.Builder builer = new AlertDialog.Builder(this);

		builer.setTitle("版本升级");
		builer.setMessage(info.getMsg());
		builer.setCancelable(false);
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}

		});
		// 当点取消按钮时进行登录
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginMain();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/**
	 * 从服务器端下载apk文件
	 */
	protected void downLoadApk() {
		// Final so the download thread can update its progress and dismiss it.
		final ProgressDialog pd;
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread() {
			public void run() {
				try {
					// Returns null when external storage is not mounted; checkApkSignature then
					// throws on the null file, and the catch below posts DOWN_ERROR.
					File file = getFileFromServer(info.getUrl(), pd);
					sleep(3000);
					// Installation starts only after the package name and signatures match; any
					// exception in this block reports DOWN_ERROR and dismisses the dialog.
					checkApkSignature(file);
					installApk(file);
					pd.dismiss();
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					pd.dismiss();
					e.printStackTrace();
				}

			};
		}.start();
	}

	/**
	 * 确认下载的APK与当前应用包名及签名一致
	 */
	private void checkApkSignature(File file) throws Exception {
		// Compares the downloaded archive with the installed app: same package name and an
		// identical, non-empty signature array.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		PackageInfo installed = pm.getPackageInfo(getPackageName(),
				PackageManager.GET_SIGNATURES);
		// Arrays.equals compares signatures element by element and in order, so a differing count
		// or order is a mismatch; a null archive means the file could not be parsed as a package.
		if (archive == null || !getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0
				|| !Arrays.equals(archive.signatures, installed.signatures)) {
			throw new SecurityException("APK package or signature does not match");
		}
	}

	/**
	 * 安装APK文件
	 * 
	 * @param file
	 */
	protected void installApk(File file) {
		// ACTION_VIEW with the package archive MIME type hands the file to the system installer.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 从服务器下载文件到应用自己的目录
	 * 
	 * @param path
	 * @param pd
	 * @return 下载的文件，sdcard不可用时为null
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// getContentLength returns -1 when the server sends no length, which becomes the
			// progress maximum.
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			// 存在应用自己的目录里，别的应用改不了；只对其它应用开放读取，安装程序才能读到
			File file = new File(pd.getContext().getFilesDir(), "fyapp.apk");
			FileOutputStream fos = new FileOutputStream(file);
			file.setReadable(true, false);
			BufferedInputStream bis = new BufferedInputStream(is);
			// Copies in chunks of up to 1024 bytes; total counts bytes written, so three full
			// reads report 3072 as progress.
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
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

	/**
	 * Opens the entry chosen at launch; the color lookup requires mAppColorBean, which is set only
	 * by the menu response.
	 */
	private void LoginMain() {
		changeFragment(position_which);
		UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());
	}

	/**
	 * Asks the server for the link of this module; the reply goes to back, which opens it.
	 */
	private void netG(String moduleid) {
		Ext_linkParser parser = new Ext_linkParser(getString(R.string.app_id),
				moduleid);
		NetTool.netWork(back, parser, myProgressDialog, activity);
	}

	private String title;

	@Override
	@SuppressLint("ParserError")
	public void changeFragment(int position) {
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		String menuName = null;
		// Positions 0 to 20 read the entry at the same index; any other position leaves menuName
		// null.
		switch (position) {
		case 0:
			menuName = list.getList().get(0).getMenuName();
			break;
		case 1:
			menuName = list.getList().get(1).getMenuName();
			break;
		case 2:
			menuName = list.getList().get(2).getMenuName();
			break;
		case 3:
			menuName = list.getList().get(3).getMenuName();
			break;
		case 4:
			menuName = list.getList().get(4).getMenuName();
			break;
		case 5:
			menuName = list.getList().get(5).getMenuName();
			break;
		case 6:
			menuName = list.getList().get(6).getMenuName();
			break;
		case 7:
			menuName = list.getList().get(7).getMenuName();
			break;
		case 8:
			menuName = list.getList().get(8).getMenuName();
			break;
		case 9:
			menuName = list.getList().get(9).getMenuName();
			break;
		case 10:
			menuName = list.getList().get(10).getMenuName();
			break;
		case 11:
			menuName = list.getList().get(11).getMenuName();
			break;
		case 12:
			menuName = list.getList().get(12).getMenuName();
			break;
		case 13:
			menuName = list.getList().get(13).getMenuName();
			break;
		case 14:
			menuName = list.getList().get(14).getMenuName();
			break;
		case 15:
			menuName = list.getList().get(15).getMenuName();
			break;
		case 16:
			menuName = list.getList().get(16).getMenuName();
			break;
		case 17:
			menuName = list.getList().get(17).getMenuName();
			break;
		case 18:
			menuName = list.getList().get(18).getMenuName();
			break;
		case 19:
			menuName = list.getList().get(19).getMenuName();
			break;
		case 20:
			menuName = list.getList().get(20).getMenuName();
			break;
		default:
			break;
		}
		MiddleFragment newsFragment;
		// Names are compared ignoring case; branches that build a fragment fall through to the
		// transaction below, while the others start an activity, show a dialog or request a link
		// and return before the transaction is committed.
		if (menuName.equalsIgnoreCase("北京一中院")) {
			newsFragment = new MainFragment(position);
		} else if (menuName.equalsIgnoreCase("司法公开")) {
			newsFragment = new CourtSifaPublicFragment(position);
		} else if (menuName.equalsIgnoreCase("新闻中心")) {
			newsFragment = new CourtNewsFragment("0", position);
		} else if (menuName.equalsIgnoreCase("官方网站")) {
			// Stored for back, which passes it to Court_Url_Activity once the link arrives.
			title = "官方网站";
			netG(list.getList().get(position).getModuleId());
			return;
		} else if (menuName.equalsIgnoreCase("本院概况")) {
			Intent it = new Intent(SlidingActivity.this,
					CouurtDescriptionActivity.class);
			it.putExtra("position", position);
			SlidingActivity.this.startActivity(it);
			return;
		} else if (menuName.equalsIgnoreCase("案件查询")) {
			Intent it = new Intent(SlidingActivity.this,
					Court_Url_Activity.class);
			it.putExtra("title", "案件查询");
			it.putExtra("url", "http://www.bjcourt.gov.cn/login/pro.htm");
			SlidingActivity.this.startActivity(it);
			return;
		} else if (menuName.equalsIgnoreCase("诉讼工具")) {
			newsFragment = new SusongPriceFragment(position);
		} else if (menuName.equalsIgnoreCase("诉讼指南")) {
			newsFragment = new CourtSuSongFragment(position);
		} else if (menuName.equalsIgnoreCase("法院公告")) {
			newsFragment = new CourtPublicMessageFragment(position);
		} else if (menuName.equalsIgnoreCase("法院文化")) {
			newsFragment = new CourtDiscussFragment(position);
		} else if (menuName.equalsIgnoreCase("视说法院")) {
			newsFragment = new CourtVideoPlayFragment(position);
		} else if (menuName.equalsIgnoreCase("民生回访")) {
			newsFragment = new CourtMinshengFragment(position);
		} else if (menuName.equalsIgnoreCase("关于我们")) {
			newsFragment = new CourtAboutFragment();
		} else if (menuName.equalsIgnoreCase("官方微博")) {
			title = "官方微博";
			netG(list.getList().get(position).getModuleId());
			return;
		} else if (menuName.equalsIgnoreCase("电子送达")) {
			newsFragment = new DianziArriveFragment();
		} else if (menuName.equalsIgnoreCase("周边服务")) {
			// "是" opens NearActivity; "否" only closes the dialog.
			new AlertDialog.Builder(this)
					.setMessage("是否允许\"北京一中院\"获取您当前的位置？")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent it = new Intent(
											SlidingActivity.this,
											NearActivity.class);
									SlidingActivity.this.startActivity(it);
								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create().show();
			return;
		} else {
			 Toast.makeText(this, "暂无此功能", Toast.LENGTH_SHORT).show();
			return;
		}

		// Transition animations are applied only when the center frame does not currently hold a
		// MiddleFragment.
		if (!(getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MiddleFragment)) {
			t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			t.setCustomAnimations(R.anim.left_in_translate,
					R.anim.left_out_translate, R.anim.right_in_translate,
					R.anim.right_out_translate);
		}

		t.replace(R.id.center_frame, newsFragment);
		// The check sees the fragment still in place, since the replace is not yet committed:
		// leaving a MainFragment adds a back stack entry, so back returns to it, while other swaps
		// keep no history.
		if (getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MainFragment) {
			t.addToBackStack(null);
		}
		// commitAllowingStateLoss lets the swap happen even after the state was saved, at the cost
		// of the change possibly being lost on restore.
		t.commitAllowingStateLoss();
		mDrawerLayout.closeDrawer(fl_left_frame);
	}

	LeftFragment leftFragment;
	MiddleFragment newsFragment;
	MiddleFragment oldFragment;

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Records the latest fragment attached to this activity.
		current_fragment = fragment;
	}

	private Fragment current_fragment;

	private String phoneNum;

	/**
	 * Stores the phone number from an AboutUsBean result for showLoginTipDialog; other result
	 * types are ignored.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {

		@SuppressLint("ShowToast")
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof AboutUsBean) {
					bean = (AboutUsBean) myBaseEntity;
					if (bean != null && bean.getMobile() != null) {
						phoneNum = bean.getMobile();
					} else {
						Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		}
	};

	/**
	 * The positive button starts the dialer only when isLogin returns false; ACTION_DIAL fills in
	 * the number without placing the call.
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage("确认拨打该电话" + phoneNum)
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!isLogin()) {
									dialog.cancel();
									Intent intent = new Intent(
											Intent.ACTION_DIAL);
									intent.setData(Uri.parse("tel:" + phoneNum));
									startActivity(intent);
								}
							}
						})
				.setNegativeButton(R.string.dailcancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();

	}

	private SharedPreferences sp;

	/**
	 * Reads "isLogin" from the private "login" preferences, false when never stored.
	 */
	public boolean isLogin() {
		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With an empty back stack, the first back press shows a toast and stamps exitTime, and a
		// second within 2000 ms finishes and kills the process; presses at 0 ms and 1500 ms exit,
		// at 0 ms and 2500 ms the second just toasts again. Because exitTime starts at 0, the
		// first press always toasts.
		boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
				Logg.showlog("getBackStackEntryCount---" + this.getSupportFragmentManager().getBackStackEntryCount());
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					ret = true;
				}
			} else {

				// With entries on the back stack, default handling pops the latest one.
				ret = super.dispatchKeyEvent(event);
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	private long exitTime = 0;
	private int position_which = 0;// 菜单的位置信息

	@Override
	protected void onResume() {
		super.onResume();
	
		// Only on the first resume does it show the loading indicator; newsNetTaskResultInterface
		// hides it again.
		if (!isload) {
			MiddleFragment.pb.setVisibility(View.VISIBLE);
			MiddleFragment.rela.setVisibility(View.GONE);
			isload = true;
		}
	}

	private boolean isload = false;

	@Override
	public void onPause() {
		super.onPause();
		// The shared bitmap memory cache is cleared both on pause and on destroy.
		UtilsTool.getInstance_FinalBitmap(this).clearMemoryCache();
	}

	@Override
	public void onDestroy() {
		UtilsTool.getInstance_FinalBitmap(this).clearMemoryCache();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A non-empty "sum" extra opens the order fragment on the back stack; parseDouble throws
		// if sum is not numeric, and count defaults to 0.
		if (!TextUtils.isEmpty(intent.getStringExtra("sum"))) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			MiddleFragment newsFragment = new OrderFood_Online_Fragment(
					Info.order_food_moduleId_position, Double.parseDouble(intent
					.getStringExtra("sum")), intent.getIntExtra("count", 0));
			t.replace(R.id.center_frame, newsFragment);
			t.addToBackStack(null);
			t.commitAllowingStateLoss();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStarted and activityStoped are gated by the same "api_key" check, so they stay
		// paired.
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(getApplication(),
				"api_key"))) {
			PushManager.activityStarted(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (!TextUtils.isEmpty(BaiDuPushUtils.getMetaValue(getApplication(),
				"api_key"))) {
			PushManager.activityStoped(this);
		}
	}

}
