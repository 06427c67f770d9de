/*
 * Loads one fixed page into a WebView under the coloured module header. onCreateView colours the
 * header, finds web_egal and then calls init. init configures the view, ties a progress dialog to
 * page loads and starts the load, so web_egal must be assigned before init runs. onCreate and
 * onSaveInstanceState carry the shared menu list and position across recreation, and initHeader
 * reads both to set the title.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

/**
 * Shows a fixed web page in a WebView. The header title comes from the menu entry at position.
 */
@SuppressLint("ValidFragment")
public class CourtSinaWeiBoFragment extends MiddleFragment {
	private FragmentActivity activity = null;
	/**
	 * Created once by init and reused for every page load: shown when a page starts and dismissed
	 * when it finishes.
	 */
	private ProgressDialog dialog;
	private int position;
	WebView web_egal;
	private String pageUrl;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	/**
	 * The framework recreates the fragment through this constructor; onCreate takes position
	 * back from the saved state.
	 */
	public CourtSinaWeiBoFragment() {
		super();
	}

	/**
	 * position indexes Info.mLeftAppInfoList.getList() for the header title.
	 */
	public CourtSinaWeiBoFragment(int position) {
		super();
		this.position = position;
	}

	@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles", "SetJavaScriptEnabled" })
	public void init() {
		// UtilsTool.showProgressDialog returns the dialog kept in the field; onPageStarted shows
		// it again on each later navigation.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");
		web_egal.setInitialScale(50);  //初始化时按比例加载
		web_egal.getSettings().setDefaultTextEncodingName("utf-8");
		web_egal.setSelected(true);
		web_egal.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = web_egal.getSettings();
		// Wide viewport together with overview mode lets the page use its own viewport width and
		// start zoomed out to fit the screen.
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// 允许访问文件
		webSetting.setAllowFileAccess(true);
		// 不允许JS自动打开新窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);// 支持缩放
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Ties the dialog to page loads: onPageStarted shows it and onPageFinished dismisses it.
		web_egal.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is loaded here, so true keeps the WebView from loading it a second time.
				view.loadUrl(url);
				return true;
			}

		});
		// Both quota callbacks only pass on to WebChromeClient, so storage limits keep the
		// platform's default handling.
		web_egal.setWebChromeClient(new WebChromeClient() {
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

		// The address is fixed here and not read from the menu entry; position only affects the
		// title.
		pageUrl = "http://weibo.example/u/1000000001";
		if (pageUrl != null) {
			web_egal.loadUrl(pageUrl);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root, so the findViewById below searches the
		// whole container.
		View view = inflater.inflate(R.layout.lottery_layout, (ViewGroup) root,
				true);
		// 移动头部背景颜色和头部标题
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tabs.setVisibility(View.GONE);
		web_egal = (WebView) view.findViewById(R.id.lottery_web);
		// init has to follow the findViewById above, because it configures web_egal straight away.
		init();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Puts back the static list, which onCreateView and initHeader both read.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}

	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// In Vertical pack mode both side buttons are hidden. The title is the menu name at
		// position, so this also needs Info.mLeftAppInfoList restored and position in range.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText(Info.mLeftAppInfoList.getList()
				.get(position).getMenuName());
	}
}
