/*
 * Shows one news article in a WebView inside a swipe-back screen, and can swap that WebView for a
 * ListView of comments fetched over the network. The article bean comes from the launching Intent
 * or from saved state. The header color comes from the shared Info.mLeftAppInfoList, which must be
 * non-null when onCreate reads it. The two NetTaskResultInterface callbacks receive network
 * results: back fills the comment list and commentBack reports a posted comment. btnSelect records
 * which view is showing, and the back button uses it to return from the comments to the article
 * before leaving.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.CommentContentParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.List;

/**
 * 新闻详情
 * 
 */
public class NewsDetailActivity extends SwipeBackActivity {

	/**
	 * Set up in initWebContent; onResume, onPause and onDestroy all use it, so onCreate must run
	 * initWebContent before those callbacks.
	 */
	private WebView mWebview;
	private ProgressDialog dialog;
	private NewsContentBean imgurlBean;

	private TextView titletv;
	private int btnSelect = 0; // 评论点击事件,0 不跳评论画面, 1 跳评论画面

	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	/**
	 * The adapter reads this field on every call, so it must hold a list whenever the adapter is
	 * attached; initGentieListView replaces it with each new result.
	 */
	private List<EntityComment> comments = null;

	private CommentContentParser comment;

	/**
	 * Receives the result of posting a comment: a null result is ignored, ret "1" counts as
	 * success and any other value as failure.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {

				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;

				if (entityAddComment.getRet().equals("1")) {
					// 评论成功
					// 弹跳toast
					Toast.makeText(NewsDetailActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();

					// 清空评论列表
					if (comments != null) {
						comments.clear();
					}

					// 显示评论列表
					btnSelect = 1;
				} else {
					// 评论失败，弹跳toast
					Toast.makeText(NewsDetailActivity.this, R.string.comment_no,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Receives fetched comments; the result is cast to EntityComments, and a null result leaves
	 * the screen as it is.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				EntityComments entityComments = (EntityComments) myBaseEntity;

				// 初始化评论列表
				initGentieListView(entityComments);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.son_view);

		final SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		// Keys match those written in onSaveInstanceState, so a recreated activity gets back the
		// shared list and the article.
		if (savedInstanceState != null) {

			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			imgurlBean = (NewsContentBean) savedInstanceState
					.getSerializable("ImgUrl");
		} else {

			imgurlBean = (NewsContentBean) getIntent().getSerializableExtra(
					"ImgUrl");
		}

		// 获得数据后
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));

		// Overwrites imgurlBean with the Intent extra whichever branch ran above, so the URL
		// loaded is always the Intent's.
		imgurlBean = (NewsContentBean) getIntent().getSerializableExtra(
				"ImgUrl");

		// Shown and dismissed by the WebViewClient page callbacks, so it appears for every page
		// load, links included.
		dialog = new ProgressDialog(this);
		// 设置对话框消息
		dialog.setMessage("正在加载");

		// 创建UI
		initMainView();

		// 初始化视图内容
		initWebContent();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores the shared list because onCreate reads its colour bean on recreation.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("ImgUrl", imgurlBean);
	}

	/**
	 * 初始化主页面
	 */
	private void initMainView() {

		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView con_title = (TextView) findViewById(R.id.titlestr);

		con_title.setText("详情");
		btnBack.setBackgroundResource(R.drawable.icon_64_6);

		// 返回按钮监听
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// In comment mode (1) it reloads the article, shows the WebView again and resets
				// to 0; otherwise it leaves through the swipe-back animation.
				if (btnSelect == 1) {

					titletv.setText("");
					String str_url = imgurlBean.getUrl();

					if (imgurlBean != null) {
						mWebview.loadUrl(str_url);
						mWebview.setVisibility(View.VISIBLE);
					}

					btnSelect = 0;

				} else {
					scrollToFinishActivity();
				}
			}
		});
		// Same view as con_title (R.id.titlestr); it is cleared when the back button returns to
		// the article.
		titletv = (TextView) this.findViewById(R.id.titlestr);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebContent() {

		mWebview = (WebView) findViewById(R.id.content);
		// Starts the page at 50 percent scale; with wide viewport on and overview mode off, the
		// page is not shrunk to fit the screen.
		mWebview.setInitialScale(50);

		mWebview.getSettings().setDefaultTextEncodingName("utf-8");

		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings webSetting = mWebview.getSettings();
		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 设置几种能读取的方式
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(false);
		webSetting.setJavaScriptEnabled(true);// 设置支持
		webSetting.setDomStorageEnabled(true);// 设置支持
		webSetting.setAllowFileAccess(true); // 设置支持
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true); // 设置支持
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mWebview.setWebViewClient(new WebViewClient() {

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

		// Both overrides only call super, so quota limits keep the default WebView behaviour.
		mWebview.setWebChromeClient(new WebChromeClient() {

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

		// imgurlBean must be non-null here, since its URL is read directly.
		mWebview.loadUrl(imgurlBean.getUrl());
	}

	/**
	 * 获取评论数据
	 */
	private void getCommentData() {

		// Builds a request for this article's id; NetTool delivers the parsed result to back.
		comment = new CommentContentParser(imgurlBean.getNewsId());
		NetTool.netWork(back, comment, null, this);
	}

	/**
	 * 评论列表初始化
	 * 
	 * @param entityComments
	 */
	private void initGentieListView(EntityComments entityComments) {

		comments = entityComments.getComments();

		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.list_view);
		}

		// Swaps views: the list appears and the WebView is removed from layout until the back
		// button restores it.
		mListView.setVisibility(View.VISIBLE);
		mWebview.setVisibility(View.GONE);

		// 显示适配器
		if (mListAdapter == null && comments != null) {

			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		// 数据更新
		if (mListAdapter != null) {

			mListAdapter.notifyDataSetChanged();
		}

		// Set so the next back press returns to the article instead of closing.
		btnSelect = 1;
	}

	/**
	 * 列表适配器
	 */
	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Row 0 is always inflated anew; other rows reuse the recycled view.
			if (convertView == null || position == 0) {

				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}

			TextView content = (TextView) convertView
					.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());

			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			title.setText(comments.get(position).getMemberId());

			TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getReplyTime());

			return convertView;
		}

	}

	@Override
	protected void onDestroy() {

		// Releases the WebView before the activity tears down.
		mWebview.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {

		// WebView.onResume and onPause are public from API 11 (Honeycomb), hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebview.onResume();
		}

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebview.onPause();
		}

	}

}
