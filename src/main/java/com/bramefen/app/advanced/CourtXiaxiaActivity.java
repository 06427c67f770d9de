/*
 * Configures a WebView inside a swipe-back screen titled 下辖法院, with its top bar colored from the
 * shared Info.mLeftAppInfoList. onCreate first restores that shared bean, then builds the header
 * and the progress dialog, and then sets up the WebView. The WebViewClient loads every followed
 * link in place and hands video URLs to an external player: .m3u8 links when they are followed,
 * and pages whose URL contains a common video extension once they finish. Downloads, load errors
 * and storage quota events are only logged.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class CourtXiaxiaActivity extends SwipeBackActivity {

	private WebView mWebview;
	private MyProgressDialog myProgressDialog;
	private TextView titletv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		// Only a swipe starting at the left edge is tracked for swipe-back.
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// The bean is restored before initView, which reads the color bean from it.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		initView();
		// The dialog must exist before initWebContent, because the page callbacks close it.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));

		initWebContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is the same "MainBean" key that onCreate reads back. initView needs
		// Info.mLeftAppInfoList to be non-null for its color bean.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	
	private TextView title,back;
	private void initView() {
		LinearLayout liner_top = (LinearLayout)findViewById(R.id.top);
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
	    title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("下辖法院");
		// The back label closes the screen through the swipe-back activity rather than finish().
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebContent() {
		mWebview = (WebView) findViewById(R.id.content);
		mWebview = (WebView) findViewById(R.id.content);
		WebSettings webSetting = mWebview.getSettings();
		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// JavaScript and DOM storage are on so that script-driven pages work, while scripts may
		// not open new windows on their own.
		webSetting.setJavaScriptEnabled(true);// 设置是否运行JavaScript脚本加载页面
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		// Download requests are only logged; nothing is fetched or saved.
		mWebview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Logg.showlog("url-onDownloadStart" + url);
			}
		});
		// 设置文字大小
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		mWebview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logg.showlog("url--onPageStarted" + url);
				// The dialog is closed as soon as a page starts, and again when it finishes.
				myProgressDialog.closeProgressDialog();

			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logg.showlog("url--stop" + url);
				myProgressDialog.closeProgressDialog();
				// The check uses contains, so a URL such as "v.mp4?t=1", or one with ".swf"
				// anywhere in it, also matches. Every match is sent with type video/mp4, after the
				// page has already loaded in the WebView.
				if (url.contains(".flv") || url.contains(".3gp")
						|| url.contains(".mp4") || url.contains(".rmvb")
						|| url.contains(".swf")) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						// No app on the device plays it; the page stays.
					}
				}
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logg.showlog("url--shouldOverrideUrlLoading" + url);
				// Every URL is loaded into this WebView first, so true is returned and the WebView
				// does not load it a second time. An .m3u8 URL is then also handed to an external
				// player.
				view.loadUrl(url);
				// endsWith is stricter than the check in onPageFinished: "a.m3u8" goes to the
				// player, but "a.m3u8?k=1" stays only in the WebView.
				if (url.endsWith(".m3u8")) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						// No app on the device plays it; the page stays.
					}
					return true;
				} else {
					return true;
				}
			}

			public void onLoadResource(WebView view, String url) {
				Logg.showlog("url--onLoadResource" + url);
				super.onLoadResource(view, url);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The error is logged and then passed on to the default WebViewClient handling.
				Logg.showlog("url--onReceivedError" + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		// The chrome client only logs database quota overruns and otherwise keeps the default
		// quota behaviour.
		mWebview.setWebChromeClient(new WebChromeClient() {
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long quota,
					long estimatedDatabaseSize, long totalQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				Logg.showlog("url--onExceededDatabaseQuota" + url);
				super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
						estimatedDatabaseSize, totalQuota, quotaUpdater);
			}

			public void onReachedMaxAppCacheSize(long requiredStorage,
					long quota, WebStorage.QuotaUpdater quotaUpdater) {
				super.onReachedMaxAppCacheSize(requiredStorage, quota,
						quotaUpdater);
			}

		});

	}
}
