/*
 * Shows the detail page for one category: onCreate takes the category bean from saved state or the
 * launching intent, plus the module id, sets up the header, and then net() asks the server for
 * that category through ClassLinkNewsParser. When commentBack2 receives a ClassBeanList with a
 * non-null URL, initWebContent sets up the WebView and loads that URL, so mWebview stays null
 * until such a response arrives. The progress dialog passed to the request is closed by the
 * network callbacks and by the page callbacks. A second display path, initGentieListView with
 * ListAdapter, hides the WebView behind a ListView of comments and sets btnSelect to 1, which
 * changes what the back button does.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.bramefen.app.advanced.bean.NewsContentBean;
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

/**
 * SwipeBackActivity gives swipe-to-close, limited in onCreate to the left edge.
 */
public class CourtSuSongDetailsActivity extends SwipeBackActivity {
	private CommentContentParser comment;
	private WebView mWebview;
	private TextView titletv;
	/**
	 * 0 while the web content is shown, 1 after the comment list replaced it or a comment was
	 * posted; the back button reads it to choose between showing the WebView again and finishing.
	 */
	private int btnSelect = 0;

	/**
	 * Page address from the server, set in commentBack2 and read by initWebContent; it must be
	 * non-null before that method runs.
	 */
	private String url;
	private MyProgressDialog myProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Info.mLeftAppInfoList is static shared state, so it is put back from the bundle on
        // recreation; the colour lookup just below dereferences it and would throw if it were
        // still null.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
                    .getSerializable("MainBean");

            imgurlBean = (NewsContentBean) savedInstanceState.getSerializable("ImgUrl");
        } else {
            imgurlBean = (NewsContentBean) getIntent().getSerializableExtra(
                    "ImgUrl");
        }
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));

		// Created before net() because NetTool receives this dialog, and the callbacks and page
		// events close it.
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		// Reads the bean from the intent again, so after recreation the intent's copy replaces the
		// one restored from the bundle.
		imgurlBean = (NewsContentBean) getIntent().getSerializableExtra(
				"ImgUrl");
		moduleid=getIntent().getStringExtra("moduleid");
		initMainView();
		net();
		
	}
	 private NewsContentBean imgurlBean;
	 private String  moduleid;
	/**
	 * Sends the module id, the bean's class id and the fixed strings "1" and "10"; concatenating
	 * with "" turns a null module id into the text "null".
	 */
	private void net(){
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid + "",
					imgurlBean.getClassId(), "1", "10");
			NetTool.netWork(commentBack2, parser, myProgressDialog, this);
	 }
	 /**
	  * Receives the ClassLinkNewsParser result and casts it to ClassBeanList, so any other
	  * BaseEntity type would throw; the dialog is closed whether or not an entity arrived.
	  */
	 public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {
			
			@Override
			public void netTaskResultInterface(BaseEntity myBaseEntity) {
				if (myBaseEntity != null) {
					ClassBeanList bean = (ClassBeanList) myBaseEntity;
					
					url = bean.getUrl();
					if(url!=null){
						initWebContent();
					}
					
					
				}
				myProgressDialog.closeProgressDialog();
			}
		};
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("ImgUrl", imgurlBean);
	}
	/**
	 * Sets the fixed title "详情" and wires the back button: with btnSelect at 1 it clears the
	 * title, makes the WebView visible and resets btnSelect to 0, otherwise it closes the screen
	 * with the swipe animation.
	 */
	private void initMainView() {
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView titlestr=(TextView) findViewById(R.id.titlestr);
		titlestr.setText("详情");
		 
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(btnSelect==1) {
					titletv.setText("");
					String str_url = null;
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
		// Same view as titlestr above, kept in a field so the click handler can clear it.
		titletv = (TextView) findViewById(R.id.titlestr);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebContent(){
		mWebview = (WebView) findViewById(R.id.content);
		mWebview = (WebView) findViewById(R.id.content);
		WebSettings webSetting = mWebview.getSettings(); // 获取设置对象
	   
		mWebview.setSelected(true);
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 设置滚动条
		
		webSetting.setJavaScriptEnabled(true); // 打开JavaScript
		webSetting.setDomStorageEnabled(true); // 支持H5的Localstorage本地数据存储
		webSetting.setAllowFileAccess(true); // 允许文件访问
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false); // 不允许js自启窗口

		webSetting.setPluginsEnabled(true);// 支持Flash插件
		webSetting.setNeedInitialFocus(false);// webview调用requestFocus时不为其设置节点
		webSetting.setPluginState(WebSettings.PluginState.ON);// 设置插件状态
		mWebview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Logg.showlog("url-onDownloadStart" + url);
			}
		});

		webSetting.setDefaultFontSize(14);// 设置默认字体大小
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// 按LOAD_DEFAULT加载。

		// Both onPageStarted and onPageFinished close the dialog, so it disappears as soon as the
		// page starts loading.
		mWebview.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logg.showlog("url--onPageStarted" + url);
				myProgressDialog.closeProgressDialog();
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logg.showlog("url--stop" + url);
				myProgressDialog.closeProgressDialog();
				
				// 视频播放直接跳转到播放器
				if ((url.contains(".flv")) || (url.contains(".3gp"))
						|| (url.contains(".mp4")) || (url.contains(".rmvb"))
						|| (url.contains(".swf"))) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtSuSongDetailsActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
				}
			}


			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logg.showlog("url--shouldOverrideUrlLoading" + url);
				view.loadUrl(url);

				boolean b;
				// Only URLs ending in .m3u8 go to an external player. Every URL is loaded by the
				// loadUrl above, so true is returned and the WebView does not load it a second time.
				if (url.endsWith(".m3u8")) {
					// 视频播放直接跳转到播放器
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);// url为视频地址
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(CourtSuSongDetailsActivity.this, "没有可用的应用", Toast.LENGTH_SHORT).show();
					}
					b = true;
				} else {
					b = true;
				}

				return b;
			}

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

		// The chrome client only logs the database quota event and passes both storage events to
		// the default handling.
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
	/**
	 * State for the comment list; the adapter reads the comments field directly, so changing the
	 * field changes what the list shows.
	 */
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private List<EntityComment> comments = null;

	/**
	 * Replaces comments with the new list, shows the ListView and hides the WebView, so mWebview
	 * must already exist. The adapter is created once, and only when the first list is non-null;
	 * later calls just notify it, which makes it read the new field value.
	 */
	private void initGentieListView(EntityComments entityComments) {
		comments = entityComments.getComments();
		if (mListView == null)
			mListView = (ListView) findViewById(R.id.list_view);
		mListView.setVisibility(View.VISIBLE);
		mWebview.setVisibility(View.GONE);
		if ((mListAdapter == null) && (comments != null)) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}

		if (mListAdapter != null){
			mListAdapter.notifyDataSetChanged();
		}
			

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated when there is none to reuse and also for position 0; other
			// positions reuse convertView.
			if ((convertView == null) || (position == 0)) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.myallcomm_list_item,
						null);
			}

			TextView comm_content = (TextView) convertView
					.findViewById(R.id.comm_content);
			comm_content.setText(comments.get(position).getContent());

			TextView comm_title = (TextView) convertView
					.findViewById(R.id.comm_title);
			// The row title shows the member id and the date field shows the reply time.
			comm_title.setText(comments.get(position).getMemberId());

			TextView comm_date = (TextView) convertView
					.findViewById(R.id.comm_date);
			comm_date.setText(comments.get(position).getReplyTime());

			return convertView;
		}
	}


	/**
	 * Result of posting a comment: a ret of "1" shows comment_yes, empties the current list and
	 * sets btnSelect to 1; any other ret shows comment_no. The dialog is closed before the result
	 * is checked.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(CourtSuSongDetailsActivity.this, R.string.comment_yes,
							Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
					btnSelect = 1;
				} else {
					Toast.makeText(CourtSuSongDetailsActivity.this, R.string.comment_no,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Casts the result to EntityComments and hands it to initGentieListView, then closes the
	 * dialog even when nothing arrived.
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
	@Override
	protected void onDestroy() {
		// the WebView only exists once a page URL was received
		if (mWebview != null) {
			mWebview.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		}
	}

	
	
	
}
