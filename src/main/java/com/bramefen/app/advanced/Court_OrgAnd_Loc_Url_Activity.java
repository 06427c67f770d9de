/*
 * Shows a web page whose address comes from the server for one module and class. onCreate takes
 * the module id, a PclassBean and a title from the intent, or from saved state after a recreation,
 * then builds the views and asks NetTool for the class data. commentBack2 receives the result and
 * loads its URL into the WebView. Info.mLeftAppInfoList is app-wide shared state that supplies the
 * header colour, so it is saved and restored here to keep the header working after the activity is
 * recreated.
 */
package com.bramefen.app.advanced;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassLinkNewsParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class Court_OrgAnd_Loc_Url_Activity extends SwipeBackActivity {

	private WebView wv;
	private TextView title;
	private String url;
	private TextView back;
	private MyProgressDialog myProgressDialog;
	private String titles;
	private String moduleid;
	/**
	 * Class entry passed in under the key ImgUrl; only its class id is used, to build the request
	 * in net().
	 */
	private PclassBean imgurlBean;
	/**
	 * Page address from the last server result, null until commentBack2 receives a response
	 * carrying one.
	 */
	private String urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before setContentView; each is null when the caller did not put it into
		// the intent.
		moduleid = getIntent().getStringExtra("moduleid");
		imgurlBean = (PclassBean) getIntent()
				.getSerializableExtra("ImgUrl");
		titles =getIntent().getStringExtra(
				"titlename");
		setContentView(R.layout.court_url_layout);
		// Saved state overrides the intent extras. It also restores the shared
		// Info.mLeftAppInfoList, which initView reads for the header colour.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			imgurlBean = (PclassBean) savedInstanceState
					.getSerializable("ImgUrl");
			moduleid = savedInstanceState.getString("moduleid");
			titles =savedInstanceState.getString("titlename");
		} else {
			imgurlBean = (PclassBean) getIntent()
					.getSerializableExtra("ImgUrl");
		}
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		// initView must run before net(). It creates myProgressDialog and wv, and the request and
		// its callback use both.
		initView();
		net();
	}

	/**
	 * Requests the class data for moduleid and the class id of imgurlBean, with "1" and "10" as
	 * the last two parser arguments, so imgurlBean must not be null by this point.
	 * myProgressDialog is handed to NetTool together with the callback.
	 */
	private void net() {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(
				moduleid, imgurlBean.getClassId(), "1", "10");
		NetTool.netWork(commentBack2, parser, myProgressDialog, this);
	}

	/**
	 * A non-null result is cast to ClassBeanList, so the parser must produce that type. The dialog
	 * is closed on every path, and on a null result or a null URL the WebView is left empty.
	 */
	public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				urls = bean.getUrl();
				if (urls != null) {
					wv.loadUrl(urls);
				} 
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The keys match those read back in onCreate, so the module id, class entry, title and
		// shared list all survive a recreation.
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("ImgUrl", imgurlBean);
		outState.putString("moduleid", moduleid);
		outState.putString("titlename", titles);
	}
	/**
	 * Creates the progress dialog, colours the header from the shared colour bean, sets the title
	 * and back control, and configures the WebView. Info.mLeftAppInfoList must be non-null before
	 * this runs, since the colour lookup reads it directly.
	 */
	private void initView() {
		myProgressDialog = new MyProgressDialog(this, "正在加载");
		RelativeLayout liner_top = (RelativeLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		wv = (WebView) findViewById(R.id.court_web);
		title = (TextView) findViewById(R.id.conn_tv_title);
		title.setText(titles);
		back = (TextView) findViewById(R.id.img_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the screen through the swipe-back layout's scroll-out, the same way a
				// left-edge swipe does.
				scrollToFinishActivity();
			}
		});

		// The initial scale is a percentage, so 50 starts each page at half size before the user
		// zooms.
		wv.setInitialScale(50);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.setSelected(true);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = wv.getSettings();
		// 设置是否支持Viewport属性，默认值 false 页面通过`<meta>`标签来告诉处理，决定页面的布局
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(false);

		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// 启用或禁用WebView访问文件数据
		webSetting.setAllowFileAccess(false);

		// 设置 WebView 是否需要 JavaScript 在窗口脚本自动打开
		// 设为false时，可以防止js执行window.open()
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);

		// 启用或禁用插件
		webSetting.setPluginsEnabled(true);

		webSetting.setNeedInitialFocus(false);

		// 支持缩放
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDefaultFontSize(14);
		// LOAD_DEFAULT uses a cached copy while it is still valid and goes to the network
		// otherwise.
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Runs for every page load, including links followed inside the WebView, and
				// onPageFinished closes the dialog again.
				myProgressDialog.showProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				myProgressDialog.closeProgressDialog();
			}

			// 截获跳/ 页导航
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this WebView instead of an external browser, by the loadUrl below,
				// so true keeps the WebView from loading it a second time.
				view.loadUrl(url);
				return true;
			}
		});
		wv.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long quota,
					long estimatedDatabaseSize, long totalQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
						estimatedDatabaseSize, totalQuota, quotaUpdater);
			}

			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage,
					long quota, WebStorage.QuotaUpdater quotaUpdater) {
				super.onReachedMaxAppCacheSize(requiredStorage, quota,
						quotaUpdater);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// While the WebView has history, the back key steps back a page and the event is consumed.
		// Only with no history left does it fall through to the activity's default handling, which
		// leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
			wv.goBack(); // goBack()表示返回WebView 的上一页面
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (url != null) {
			wv.loadUrl(url);
		}

	}
}
