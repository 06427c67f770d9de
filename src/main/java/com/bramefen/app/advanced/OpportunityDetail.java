/*
 * Shows a supply-and-demand detail page by loading the URL string passed as "opportunityItem" into
 * a WebView inside a swipe-back screen. onCreate takes that URL and the shared
 * Info.mLeftAppInfoList from saved state or the Intent, then builds the header and the web view. A
 * progress dialog opens on each page start and closes when the page finishes. The back button
 * either returns to the page when btnSelect is 1 or closes the activity.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class OpportunityDetail extends SwipeBackActivity {

	private WebView mWebview;

	private MyProgressDialog myProgressDialog;
	/**
	 * The page URL, taken from the Intent extra or restored from saved state.
	 */
	private String opportunityItem;

	private TextView btnComment;
	private TextView titletv;

	private EditText edit;

	private int btnSelect = 0; // 评论点击事件,0 不跳评论画面, 1 跳评论画面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.son_view);

		final SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		// Keys match those written in onSaveInstanceState.
		if (savedInstanceState != null) {

			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			opportunityItem = savedInstanceState.getString("opportunityItem");
		} else {
			opportunityItem = getIntent().getStringExtra("opportunityItem");
			Logg.showlog(opportunityItem);
		}

		// Opened by onPageStarted and closed by onPageFinished for every load.
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));

		// 初始化当前界面
		initMainView();

		// 初始化视图内容
		initWebContent();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("opportunityItem", opportunityItem);
	}

	/**
	 * 初始化主页面
	 */
	@SuppressLint("ParserError")
	private void initMainView() {

		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView con_title = (TextView) findViewById(R.id.titlestr);
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);

		// Requires Info.mLeftAppInfoList to be non-null.
		liner_top.setBackgroundColor(UtilsTool.change2RGB(Info.mLeftAppInfoList
				.getColorBean().getMod_top_bg()));

		con_title.setText("供求详情");

		// 返回按钮监听
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// In mode 1 it reloads the stored URL, shows the WebView again and resets to 0;
				// otherwise it calls finish directly, without the swipe animation.
				if (btnSelect == 1) {

					titletv.setText("");
					String str_url = opportunityItem;

					if (opportunityItem != null) {
						mWebview.loadUrl(str_url);
						// 评论按钮显示
						btnComment.setVisibility(View.VISIBLE);
						mWebview.setVisibility(View.VISIBLE);
					}

					btnSelect = 0;

				} else {

					OpportunityDetail.this.finish();
				}
			}
		});
		titletv = (TextView) this.findViewById(R.id.titlestr);

	}

	/**
	 * Hides the soft keyboard, using the window token of edit.
	 */
	private void noFocus() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); // 强制隐藏键盘
	}

	private void initWebContent() {

		mWebview = (WebView) findViewById(R.id.content);
		mWebview.getSettings().setSupportZoom(false);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Links load inside this WebView; returning true keeps the WebView from loading them a
		// second time.
		mWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				myProgressDialog.closeProgressDialog();

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				myProgressDialog.showProgressDialog();

				super.onPageStarted(view, url, favicon);
			}
		});

		// The first load triggers onPageStarted, which opens the progress dialog.
		mWebview.loadUrl(opportunityItem);
	}

}
