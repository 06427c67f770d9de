/*
 * Shows a saved item's page in a WebView and lets the user store it locally, share a fixed text,
 * or post a comment on it. onCreate takes the shared app info and the CollectEntity from saved
 * state or from the launching Intent, colours the header, sets up the bottom bar, and then loads
 * the item's content_url. The bottom bar swaps its child views on focus. Without focus the edit
 * box sits beside the collection and share views; with focus, the send view replaces them.
 * btnSelect holds the screen mode, and a successful comment post switches back to reloading the
 * page instead of closing.
 */
package com.bramefen.app.advanced;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.CollectEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.AddCommentParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Vector;

/**
 * 正文详情采用的是WebView
 * 
 */
public class CollectDetailActivity extends SwipeBackActivity {

	/**
	 * Item being shown; its id, title and URL are used for loading, storing and commenting.
	 */
	private CollectEntity mNews;
	private WebView mWebview;
	private MyProgressDialog myProgressDialog;
	/**
	 * These bottom-bar views are looked up once by initCollection, initShare and initButton and
	 * then cached, so the same instances can be removed and re-added.
	 */
	private View collectionView;
	private View share;
	private EditText edit;
	private View button;
	private SharedPreferences sp;
	/**
	 * 0 while the page is shown; 1 after a comment is posted, which makes back reload the page
	 * rather than finish.
	 */
	private int btnSelect = 0;
	private TextView btnComment;
	private LinearLayout bottom;
	private TextView titletv;
	private ListView mListView = null;
	private Vector<EntityAddComment> comments = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		// On recreation, both the shared Info.mLeftAppInfoList and the item come from the bundle
		// written by onSaveInstanceState; otherwise the item comes from the Intent's "collect"
		// extra.
		if(savedInstanceState != null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			mNews = (CollectEntity) savedInstanceState.getSerializable("collect");
		}else{
			mNews = (CollectEntity) getIntent().getSerializableExtra("collect");
		}
		
		// Needs Info.mLeftAppInfoList to be non-null here, whether it was set earlier in the app
		// or restored above.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		// The "login" preferences supply isLogin and userId when a comment is sent.
		sp = getSharedPreferences("login",Context.MODE_PRIVATE);
		initMainView();
		initWebContent();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same two keys that onCreate reads back after recreation.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("collect", mNews);
	}

	@Override
	protected void onStart() {
		// Reloads the item from the launching Intent's "collect" extra on every start, after
		// onCreate has already chosen one.
		mNews = (CollectEntity) getIntent().getSerializableExtra("collect");
        super.onStart();
	}

	private void initMainView() {

		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In mode 1, back returns to the page: it clears the title, reloads content_url,
				// shows the comment button and web view, hides the list if one exists, and resets
				// the mode to 0.
				if (btnSelect == 1) {
					titletv.setText("");
					String str_url = mNews.getContent_url();
					if (mNews != null) {
						mWebview.loadUrl(str_url);
						btnComment.setVisibility(View.VISIBLE);
						mWebview.setVisibility(View.VISIBLE);
						if (mListView != null) {
							mListView.setVisibility(View.GONE);
						}
					}
					btnSelect = 0;
				} else {
					scrollToFinishActivity();
				}
			}
		});
		
		
		titletv = (TextView) findViewById(R.id.titlestr);

		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setVisibility(View.VISIBLE);
		btnComment = (TextView) findViewById(R.id.comment);
		btnComment.setVisibility(View.VISIBLE);
		btnComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only changes the title text, and only in page mode with an item present.
				if (btnSelect == 0) {
					if (mNews != null) {
						titletv.setText(getString(R.string.comment_detail));
					}
				}

			}

		});
		
		
		edit = (EditText) findViewById(R.id.comment_edit);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Each focus change first removes all bar views, so a view that is already in
				// bottom is never added again while it still has a parent, which addView rejects.
				if (hasFocus == false) {
					noFocus();
				} else if (hasFocus) {
					edit.setCompoundDrawables(null, null, null, null);
					bottom.removeView(initShare());
					bottom.removeView(initCollection());
					bottom.removeView(initButton());
					bottom.addView(initButton());
				}
			}
		});

		// Sets the initial bottom bar; it must run after edit and bottom are assigned above.
		noFocus();

	}

	/**
	 * 当输入框不拥有焦点时,在底部出现说按钮
	 */
	private void noFocus() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		edit.invalidate();
		// Removing all three views before adding collection then share keeps that order fixed,
		// whatever the bar held before.
		bottom.removeView(initShare());
		bottom.removeView(initCollection());
		bottom.removeView(initButton());
		bottom.addView(initCollection());
		bottom.addView(initShare());
	}

	/**
	 * Finds and caches the share view; a click sends a fixed plain-text message and subject
	 * through the system chooser, not the item's own title or URL.
	 */
	public View initShare() {
		if (share == null) {
			share = findViewById(R.id.share);
			share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String sharecontent = "分享给你";
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_TEXT, sharecontent);
					it.putExtra(Intent.EXTRA_SUBJECT, "标题");
					it.setType("text/plain");
					startActivity(Intent.createChooser(it,getString(R.string.share_select)));
				}
			});
		}
		return share;

	}

	/**
	 * Cached like initShare; a click stores a new CollectEntity unless dbFindById already finds
	 * one under this item's id, so repeat clicks only show the already-saved toast.
	 */
	public View initCollection() {
		if (collectionView == null) {
			collectionView = findViewById(R.id.collection);
			collectionView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dbFindById(mNews.getId(), CollectEntity.class) != null){
						Toast.makeText(CollectDetailActivity.this, "您已收藏过该商品！", Toast.LENGTH_SHORT).show();
					}else{
						// Saved under the item's id, which the check above looks up; the type is "news".
						CollectEntity collectEntity = new CollectEntity(mNews.getId(), mNews.getTitle(), mNews.getContent_url(), "news");
						dbSave(collectEntity);
						Toast.makeText(CollectDetailActivity.this, "亲!已加入收藏！", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		return collectionView;
	}

	/**
	 * 初始化内容的方法
	 */

	private void initWebContent() {
		mWebview = (WebView) findViewById(R.id.content);
		mWebview = (WebView) findViewById(R.id.content);
		mWebview.getSettings().setSupportZoom(false);
		// JavaScript is enabled, and shouldOverrideUrlLoading loads every followed link in this
		// same WebView.
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The progress dialog opens in onPageStarted and closes here, once for each page
				// load, including followed links.
				myProgressDialog.closeProgressDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				myProgressDialog.showProgressDialog();
				super.onPageStarted(view, url, favicon);
			}
		});
		mWebview.loadUrl(mNews.getContent_url());
	}

	/**
	 * 设计页底的按钮
	 * 
	 */

	public View initButton() {
		if (button == null) {
			button = findViewById(R.id.send_comm);
			// A click drops focus, which restores the collect and share views through the focus
			// listener. If the user is logged in and the text is not blank after trimming, it
			// posts the comment with Info's module and menu ids, the item's id and title, and the
			// stored userId ("" if absent). The result arrives in commentBack; a user who is not
			// logged in gets the login prompt.
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					edit.clearFocus();
					String contentString = edit.getText().toString();
					mNews.getId();
					if (isLogin()) {
						if (contentString.trim().equals("")) {
							Toast.makeText(CollectDetailActivity.this, R.string.nocomment, Toast.LENGTH_SHORT)
									.show();
						} else {
							String userId = sp.getString("userId", "");
							AddCommentParser addCommentParse = new AddCommentParser(
									Info.newModuleId,Info.newMenuId,mNews.getId(),mNews.getTitle(), contentString,
									userId);
							NetTool.netWork(commentBack, addCommentParse, myProgressDialog,CollectDetailActivity.this);
						}
					} else {
						showLoginTipDialog();
					}
				}
			});
		}
		return button;
	}
	
	/**
	 * 提交评论后返回结果
	 */

	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {
		// Closes the progress dialog for every result, and a null entity ends here.
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				// A ret of "1" clears the text, restores the bar, hides the comment button and
				// enters mode 1; any other value only shows the failure toast.
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(CollectDetailActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT)
							.show();
					if(comments !=null){
					    comments.clear();
					}
					edit.setText("");
					noFocus();
					btnComment.setVisibility(View.INVISIBLE);
					btnSelect = 1;
				} else {
					Toast.makeText(CollectDetailActivity.this, R.string.comment_no, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	};
	/**
	 * 用户是否登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// Re-reads the preferences on each call, so a login finished in LoginActivity is seen;
		// isLogin defaults to false.
		sp = getSharedPreferences("login",Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);

	}

	/**
	 * 评论未登录的提示框
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin).setPositiveButton(R.string.login,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Opens LoginActivity without waiting for a result, so the user taps send
						// again after logging in.
						login();
					}
				}).setNegativeButton(R.string.cancel, null).show();

	}

	/**
	 * 跳转到输入用户名和密码的页面
	 */
	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public void showInputPassWordDialog() {
		Intent it = new Intent(this, null);
		startActivity(it);
	}

}
