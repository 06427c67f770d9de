/*
 * Shows a single web page whose address and title arrive as intent extras; this screen makes no
 * network request of its own. onCreate reads the extras, then initView colours the header from
 * Info.mLeftAppInfoList, configures the WebView and loads the URL. A progress dialog is shown
 * while each page loads and is dismissed when the page finishes or fails. The back key steps
 * through the WebView history before leaving the screen.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

@SuppressLint("SetJavaScriptEnabled")
public class Court_Url_Activity extends SwipeBackActivity {

	private WebView wv;
	private TextView title;
	private String url;
	private TextView back;
	private ProgressDialog progressdialog;
	private String titles;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.court_url_layout);
		// The same view is fetched again in initView, and the listener set there replaces this
		// one. The back control therefore swipes the screen closed.
		btn = (Button) findViewById(R.id.img_left);
		btn.setBackgroundResource(R.drawable.icon_64_6);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Restores the shared list that initView's colour lookup needs; the title and URL read
		// here are then replaced by the intent extras below.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			titles = savedInstanceState.getString("titel");
			url = savedInstanceState.getString("url");
		}
		// Intent extras are read after any saved state, so they decide the title and URL; a
		// recreated activity still receives the same intent.
		Intent it = getIntent();
		titles = it.getStringExtra("title");
		url = it.getStringExtra("url");

		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		initView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Info.mLeftAppInfoList is saved so that onCreate can restore it before initView reads the
		// header colour.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("title", titles);
		outState.putString("url", url);
	}

	/**
	 * Builds the views and the WebView, then loads url at the end. With a null url nothing loads,
	 * so onPageStarted never runs and the dialog is never shown.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		// A plain ProgressDialog, created here but shown only from onPageStarted.
		progressdialog = new ProgressDialog(this);
		progressdialog.setMessage("正在加载");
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
				scrollToFinishActivity();
			}
		});

		wv.setInitialScale(50);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.setSelected(true);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = wv.getSettings();
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(false);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		// The default font size of 6 applies only to text whose size the page does not set itself.
		webSetting.setDefaultFontSize(6);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressdialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The dialog is dismissed both here and in onReceivedError, so a failed load does
				// not leave it on screen.
				progressdialog.dismiss();
				super.onPageFinished(view, url);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				progressdialog.dismiss();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is loaded here, so true keeps the WebView from loading it a second time.
				view.loadUrl(url);
				return true;
			}
		});
		// This resolves to the nested WebChromeClient declared at the end of this class, because
		// android.webkit.WebChromeClient is not imported in this file.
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
		// Only a non-null address is loaded; otherwise the WebView stays blank.
		if (url != null) {
			wv.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// While the WebView has history, the back key goes back one page and consumes the event;
		// otherwise the activity's default back handling runs.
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
	}

	/**
	 * Nested subclass that passes each progress update to the platform class unchanged; it is the
	 * type the client set in initView extends.
	 */
	public class WebChromeClient extends
			android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}
}
