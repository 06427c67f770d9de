/*
 * Shows one web page in a WebView inside a screen that can be closed by swiping from the left
 * edge, with the page address and title taken from the launching intent. The WebView settings and
 * clients are set up once in onCreate, and links the page opens are loaded in the same view; video
 * addresses are also handed to an external player. When a comment reply arrives through back, the
 * WebView is hidden and a ListView of comments is shown, and btnSelect becomes 1. While btnSelect
 * is 1, the back button reloads the page instead of closing the screen.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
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
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.CommentContentParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

/**
 * 新闻详情
 */
public class CourtMinshenglActivity extends SwipeBackActivity {
	private WebView mWebview;
	private String url;
	/**
	 * 0 while the web page is shown, 1 while the comment list is shown; the back button's
	 * behaviour depends on it.
	 */
	private int btnSelect = 0;
	private MyProgressDialog myProgressDialog;
	private TextView titletv;
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private List<EntityComment> comments = null;
	private String title;
	private CommentContentParser comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		if (savedInstanceState != null) {
			// The shared app info is put back from the bundle so that the colour lookup below
			// still has it after the activity is recreated.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			url = savedInstanceState.getString("url");
		} else {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		}
		// Needs Info.mLeftAppInfoList to be set, either by earlier screens or by the restore
		// above.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		// url and title are read from the intent again here, so the intent's values are the ones
		// used from this point on, also after a restore.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// Stays open until the first page starts loading; onPageStarted closes it.
		myProgressDialog.showProgressDialog();

		initMainView();
		initWebContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("url", url);
		outState.putString("title", title);
	}

	private void initMainView() {
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView top_title = (TextView) findViewById(R.id.titlestr);
		top_title.setText(title);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the comment list, back clears the header title, reloads the page and shows
				// the WebView again. On the page itself, it closes the screen with the swipe-out
				// animation.
				if (btnSelect == 1) {
					titletv.setText("");
					if (url != null) {
						mWebview.loadUrl(url);
						mWebview.setVisibility(View.VISIBLE);
					}
					btnSelect = 0;
				} else {
					scrollToFinishActivity();
				}
			}
		});

		// Same view as top_title. The click handler runs only after this assignment, so titletv is
		// set by the time it is used.
		titletv = (TextView) findViewById(R.id.titlestr);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebContent() {
		mWebview = (WebView) findViewById(R.id.content);
		mWebview = (WebView) findViewById(R.id.content);
		WebSettings webSetting = mWebview.getSettings();
		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSetting.setJavaScriptEnabled(true);// 支持js
		webSetting.setDomStorageEnabled(true);// 支持DOM
		webSetting.setAllowFileAccess(false);// 不允许访问本地file
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);// 支持插件
		webSetting.setNeedInitialFocus(false);// 不需要初始焦点
		webSetting.setPluginState(WebSettings.PluginState.ON);
		mWebview.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are only logged; the WebView does not start a download from here.
				Logg.showlog("url-onDownloadStart" + url);
			}
		});
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logg.showlog("url--onPageStarted" + url);
				// Closing on page start means the dialog only covers the wait for the first
				// response.
				myProgressDialog.closeProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logg.showlog("url--stop" + url);
				myProgressDialog.closeProgressDialog();
				if (url.contains(".flv") || url.contains(".3gp")
						|| url.contains(".mp4") || url.contains(".rmvb")
						|| url.contains(".swf")) {

					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtMinshenglActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				Logg.showlog("url--shouldOverrideUrlLoading" + url);
				// Every link is loaded in this WebView by the loadUrl below, so true is returned
				// and the WebView does not load it a second time. A ".m3u8" link is also sent to an
				// external player.
				view.loadUrl(url);
				boolean flag=false;
				if (url.endsWith(".m3u8")) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtMinshenglActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
					flag = true;
				} else {
					flag = true;
				}
				return flag;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				Logg.showlog("url--onLoadResource" + url);
				super.onLoadResource(view, url);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Logg.showlog("url--onReceivedError" + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long quota,
					long estimatedDatabaseSize, long totalQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				Logg.showlog("url--onExceededDatabaseQuota" + url);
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
		mWebview.loadUrl(url);
	}

	private void getCommentData() {
		// The reply comes back through back, which swaps the page for the comment list.
		NetTool.netWork(back, comment, myProgressDialog, this);
	}

	private void initGentieListView(EntityComments entityComments) {
		// The adapter reads this field directly, so replacing it and calling notifyDataSetChanged
		// shows the new comments.
		comments = entityComments.getComments();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.list_view);
		}

		mListView.setVisibility(View.VISIBLE);
		mWebview.setVisibility(View.GONE);
		// The adapter is created once, on the first reply that has a comment list. Later replies
		// reuse it.
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
		// From now on the back button returns to the web page instead of closing the screen.
		btnSelect = 1;
	}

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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row 0 is always inflated fresh rather than reusing convertView; other rows reuse the
			// recycled view.
			if (convertView == null || position == 0) {

				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}
			TextView tv = (TextView) convertView
					.findViewById(R.id.comm_content);
			tv.setText(comments.get(position).getContent());

			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			// The comment's member id is shown in the title slot.
			title.setText(comments.get(position).getMemberId());

			TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getReplyTime());

			return convertView;

		}

	}

	/**
	 * 
	 * 跟帖评论消息请求数据返回接口
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog is closed whether or not a reply arrived. A null reply shows no toast.
			myProgressDialog.closeProgressDialog();

			if (myBaseEntity != null) {

				// The reply is assumed to be an EntityAddComment; a ret of "1" counts as success.
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;

				if (entityAddComment.getRet().equals("1")) {

					Toast.makeText(CourtMinshenglActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						// Clears the same list object the adapter reads, and leaves the comment
						// view selected.
						comments.clear();
					}
					btnSelect = 1;
				}

				else {

					Toast.makeText(CourtMinshenglActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 跟帖评论消息请求数据返回接口
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null reply leaves the current view unchanged; the dialog is closed either way.
			if (myBaseEntity != null) {
				initGentieListView((EntityComments) myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		mWebview.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		// WebView.onResume and onPause exist only from Honeycomb on, so older systems skip them.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)mWebview.onResume();
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)mWebview.onPause();
	}
	
}
