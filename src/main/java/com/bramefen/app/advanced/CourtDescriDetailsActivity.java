/*
 * Shows a court-profile detail page that first asks the server for a link and then displays that
 * link in a WebView. onCreate restores or reads the PclassBean and the shared
 * Info.mLeftAppInfoList, tints the top bar, starts the request in net() and wires the back button
 * in initMainView. The commentBack2 callback passes the returned URL to initWebContent, which
 * configures the WebView and loads it. The commentBack and back callbacks show a comment list in
 * place of the WebView. The btnSelect field records which of the two views the back button should
 * leave: 0 finishes the activity, 1 returns to the web page.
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
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassLinkNewsParser;
import com.bramefen.app.advanced.parser.CommentContentParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

// 法院简介 底层详细页
public class CourtDescriDetailsActivity extends SwipeBackActivity{
	/**
	 * Shared by the network request and the WebView client; each of their callbacks closes it.
	 */
	private MyProgressDialog myProgressDialog;
	private WebView mWebview ;
	/**
	 * Supplies the class id for the request and the page title; saved and restored under the key
	 * "ImgUrl".
	 */
	private PclassBean imgurlBean;
	private TextView titletv;
	/**
	 * Set from the server response and loaded again by the back button when it leaves the comment
	 * list.
	 */
	private String url;
	private String moduleid; // 模块id
	/**
	 * Set to 1 by initGentieListView and by a successful comment post; the back button resets it
	 * to 0.
	 */
	private int btnSelect = 0; // 区分列表url和列表详细内容的
	public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// When the entity is null nothing is loaded, but the dialog below is still closed.
			if (myBaseEntity != null) {
				// The cast assumes the parser used in net() yields a ClassBeanList.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				url = bean.getUrl();
				if (url != null) {
					initWebContent(url);
				} else {
					Toast.makeText(getApplicationContext(), "暂无此数据...", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs in every branch, so the dialog is closed even when there is no URL or no
			// response.
			myProgressDialog.closeProgressDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		this.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// Info.mLeftAppInfoList must be restored here, before the color lookup below reads it
		// after a process restart.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			imgurlBean = (PclassBean) savedInstanceState
					.getSerializable("ImgUrl");
		} else {
			imgurlBean = (PclassBean) getIntent().getSerializableExtra(
					"ImgUrl");
		}
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		myProgressDialog = new MyProgressDialog(CourtDescriDetailsActivity.this,
				getString(R.string.loading));
		imgurlBean = (PclassBean) getIntent().getSerializableExtra(
				"ImgUrl");
		// The module id is read only from the intent; it is not written by onSaveInstanceState.
		moduleid = getIntent().getStringExtra("moduleid");
		net();
		initMainView();

	}

	/**
	 * Builds the class-link request from moduleid, the bean's class id and the strings "1" and
	 * "10". NetTool delivers the result to commentBack2.
	 */
	private void net() {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid,
				imgurlBean.getClassId(), "1", "10");
		NetTool.netWork(commentBack2, parser, myProgressDialog,
				this);
	}


	/**
	 * The keys match those read back in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("ImgUrl", imgurlBean);
	}

	private void initMainView() {
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView top_title = (TextView) findViewById(R.id.titlestr);
		// When the bean has no class name, the title falls back to "详情".
		if (imgurlBean.getClassName() != null) {
			top_title.setText(imgurlBean.getClassName());
		} else {
			top_title.setText("详情");
		}

		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In comment-list mode, pressing back blanks the title, reloads the stored url and
				// shows the WebView again. Otherwise it runs the swipe-out finish.
				if (btnSelect == 1) {
					titletv.setText("");

					if (imgurlBean != null) {
						mWebview.loadUrl(url);
						mWebview.setVisibility(View.VISIBLE);

					}
					btnSelect = 0;
				} else {
					scrollToFinishActivity();
				}

			}
		});

		// This is the same view as top_title (R.id.titlestr), so setText("") in the back handler
		// clears the class name shown at the top.
		titletv = (TextView) findViewById(R.id.titlestr);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebContent(String urls) {
		mWebview = (WebView) findViewById(R.id.content);

		mWebview = (WebView) findViewById(R.id.content);
		WebSettings webSetting = mWebview.getSettings();
		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条样式
		webSetting.setSupportZoom(true);// 支持缩放,默认支持
		// 设置支持js
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// Local file access is off, and scripts cannot open windows without a user action.
		webSetting.setAllowFileAccess(false);
		webSetting
				.setJavaScriptCanOpenWindowsAutomatically(false);

		// 设置插件支持
		webSetting.setPluginsEnabled(true);
		// 设置当页面加载完后，Focus不落在webView上
		webSetting.setNeedInitialFocus(false);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		// 下载请求只记录日志
		mWebview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are not started; the link is only logged.
				Logg.showlog("url-onDownloadStart" + url);
			}
		});

		webSetting.setDefaultFontSize(14);
		// 缓存加载策略
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logg.showlog("url--onPageStarted" + url);
				// Closing the dialog when a page starts lets the user see it as it renders;
				// onPageFinished closes it again.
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
					// 视频地址交给外部播放器
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtDescriDetailsActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logg.showlog("url--shouldOverrideUrlLoading" + url);
				// Every url is loaded in this WebView by the loadUrl below, including .m3u8 ones
				// that are also passed to an external player, so true is returned and the WebView
				// does not load it a second time.
				view.loadUrl(url);
				// This is a suffix test, so "a.m3u8" matches but "a.m3u8?t=1" does not and is only
				// loaded in the WebView.
				if (url.endsWith(".m3u8")) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtDescriDetailsActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
					return true;
				} else {
					return true;
				}

			}

			@Override
			public void onLoadResource(WebView view, String url) {
				Logg.showlog("url--onLoadResource" + url);
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Logg.showlog("url--onReceivedError" + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});

		// Both quota callbacks only log or defer to the default behavior.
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
		mWebview.loadUrl(urls);
	}

	/**
	 * These list fields are filled lazily by initGentieListView when a comment response arrives.
	 */
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private List<EntityComment> comments = null;
	private CommentContentParser comment;

	/**
	 * A ret of "1" counts as success: it clears any shown comments and switches btnSelect to list
	 * mode. Any other value shows the failure toast.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(CourtDescriDetailsActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
					btnSelect = 1;
				} else {
					Toast.makeText(CourtDescriDetailsActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}

	};

	/**
	 * Receives the comment list and shows it via initGentieListView; the dialog is closed whether
	 * or not a response arrived.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				initGentieListView((EntityComments) myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Replaces the comments field, finds the ListView once, and hides mWebview, so initWebContent
	 * must already have run. The adapter is created only once a non-null list arrives, and
	 * notifyDataSetChanged makes it read the new comments field.
	 */
	private void initGentieListView(EntityComments entityComments) {
		comments = entityComments.getComments();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.list_view);
		}
		mListView.setVisibility(View.VISIBLE);
		mWebview.setVisibility(View.GONE);
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
		btnSelect = 1;
	}

	/**
	 * Reads the activity's comments field directly, so a list replaced by initGentieListView
	 * appears after the next notify without a new adapter.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Position 0 always gets a freshly inflated row; other positions reuse the recycled
			// view.
			if (convertView == null || position == 0) {

				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}

			// 评论的内容
			TextView content = (TextView) convertView
					.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());

			// 评论人
			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			// The member id is shown as the commenter's name.
			title.setText(comments.get(position).getMemberId());

			// 评论时间
			TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getReplyTime());
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		// mWebview stays null until a URL response arrives, hence the check.
		if (mWebview != null) {
			mWebview.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// WebView.onPause exists only from Honeycomb on, and the WebView may not have been created
		// yet.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mWebview != null) {
			mWebview.onPause();
		}
	}
}
