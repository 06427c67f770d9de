/*
 * Asks the server for a page address and shows that page in a WebView inside the MiddleFragment
 * frame. onCreateView colors the header from the shared color bean, hides the tabs and calls init.
 * init sets up the WebView and starts the DianziSongdaParser request through NetTool. The reply
 * reaches newsNetTaskResultInterface, which loads the URL. Two progress indicators are used:
 * myProgressDialog covers the network request, and dialog covers each page load, shown on page
 * start and dismissed on page finish.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LinkMsgBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;
import com.dradatro.shopping.parser.DianziSongdaParser;

/**
 * 电子送达：向服务器要页面地址 (DianziSongdaParser)，在 WebView 中显示。
 */
@SuppressLint("SetJavaScriptEnabled")
public class DianziArriveFragment extends MiddleFragment {

	private WebView web_dianzi;
	private ProgressDialog dialog;
	private MyProgressDialog myProgressDialog;

	public DianziArriveFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// liner, tv_title, tabs, root and activity are inherited fields, not declared here. With
		// attachToRoot set to true, inflate returns root itself, so view is root and findViewById
		// searches the attached dianzi_arrive layout.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.dianzi_arrive, (ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tabs.setVisibility(View.GONE);
		web_dianzi = (WebView) view.findViewById(R.id.dianzi_web);
		// This must be created before init, because init passes it to NetTool.
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		init();
		return view;
	}

	private void init() {
		// The page-load dialog is created before the WebViewClient is installed, so onPageStarted
		// always has a dialog to show.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");
		WebSettings webSetting = web_dianzi.getSettings();
		webSetting.setDefaultTextEncodingName("utf-8");
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		web_dianzi.setWebViewClient(new WebViewClient() {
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

			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		DianziSongdaParser parser = new DianziSongdaParser(activity.getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
	}

	/**
	 * The parser's reply arrives here. The request dialog is closed first. The entity is cast to
	 * LinkMsgBean, and its Url is loaded. A null entity or a null Url gives a toast instead, and
	 * the WebView stays empty.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null && ((LinkMsgBean) myBaseEntity).getUrl() != null) {
				web_dianzi.loadUrl(((LinkMsgBean) myBaseEntity).getUrl());
			} else {
				Toast.makeText(activity, "暂无链接地址", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void initHeader(Button img_left, Button img_right, TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		tv_title.setText("电子送达");
	}

	/**
	 * The WebView is destroyed before super.onDestroy. The null check covers a fragment whose view
	 * was never created.
	 */
	@Override
	public void onDestroy() {
		if (web_dianzi != null) {
			web_dianzi.destroy();
		}
		super.onDestroy();
	}
}
