/*
 * Shows a paged list of messages for one module id, with replies nested under each message, and
 * opens LeaveMessageSendActivity to write a new one. The flow runs from onResume or a pull-down to
 * getCommentData, then through NetTool with a LeaveMessageInitParser to the back callback, which
 * replaces the comments field. Scrolling to the end goes through loaditemMore to
 * moreNetTaskResultInterface, which appends the next page of 10 items. Both callbacks then call
 * initGentieListView, and ListAdapter draws rows straight from comments. The static
 * Info.mLeftAppInfoList supplies the top bar colour and the title, and it is saved and restored
 * with the instance state.
 */
package com.bramefen.app.advanced;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.EntityComment;
import com.bramefen.app.advanced.bean.EntityComments;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.ProductDeailBannerBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.LeaveMessageInitParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveMessageActivity extends SwipeBackActivity {
	/**
	 * Gates loading in onResume; true once a first page has been requested, and cleared again by
	 * showSendMessage.
	 */
	private boolean isload = false;
	private SharedPreferences sp;
	/**
	 * Page last requested, starting at 1; loaditemMore raises it before asking and moves it back
	 * down if the request fails.
	 */
	private int number_page = 1;
	private LeaveMessageInitParser comment;
	private MyProgressDialog myProgressDialog;
	private ListAdapter mListAdapter = null;
	private XListView mListView = null;
	/**
	 * The one list ListAdapter reads; back replaces it and moreNetTaskResultInterface appends to
	 * it.
	 */
	private List<EntityComment> comments = null;
	private TextView titletv;
	private String moduleId;
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_message);
		sp = getSharedPreferences("person_info", MODE_PRIVATE);

		// Puts back the shared Info.mLeftAppInfoList, position and moduleId written by
		// onSaveInstanceState, because initMainView reads the colour bean and the menu list
		// straight away.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			position =savedInstanceState.getInt("position");
			moduleId = savedInstanceState.getString("mouIdposition");
		} else {
			// position indexes Info.mLeftAppInfoList.getList() and defaults to 0. moduleId is
			// the id sent with every page request and is null if the extra is absent.
			position =getIntent().getIntExtra("position", 0);
			moduleId= getIntent().getStringExtra("mouIdposition");
		}
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		initMainView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate; "mouIdposition" carries the module id
		// here just as it does in the launching intent.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
		outState.putString("mouIdposition", moduleId);
	}

	private void initMainView() {
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		LinearLayout liner_top=(LinearLayout) findViewById(R.id.top);
 
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool
				.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView tv_leave_message = (TextView) findViewById(R.id.leave_message_tv_comment);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				scrollToFinishActivity();
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		// position must be a valid index into the menu list, or get throws
		// IndexOutOfBoundsException.
		titletv.setText(Info.mLeftAppInfoList.getList().get(position)
				.getMenuName());
		tv_leave_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSendMessage();
			}
		});
		// Binds the list only once; a pull-down restarts at page 1 through getCommentData, while
		// reaching the end asks for the next page through loaditemMore.
		if (mListView == null) {
			mListView = (XListView) findViewById(R.id.comment_list_view);
			mListView.setPullLoadEnable(true);
			mListView.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					getCommentData();
				}

				@Override
				public void onLoadMore() {
					loaditemMore();
				}
			});
		}
		
	}

	private void showSendMessage() {

		Intent intent = new Intent(LeaveMessageActivity.this,
				LeaveMessageSendActivity.class);
		// The module id is sent under the key "position", which is the key
		// LeaveMessageSendActivity reads it from.
		intent.putExtra("position", moduleId);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in_translate,
				R.anim.right_out_translate);
		// Clearing the flag makes onResume reload page 1 on return, so a message just posted
		// appears in the list.
		isload = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume, or one after showSendMessage, triggers a load. Other returns
		// keep the current list and page.
		if (!isload) {
			getCommentData();
			isload = true;
		}
	}

	public boolean isLogin() {
		return sp.getBoolean("isLogin", false);
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever one was running, and stamps
	 * the header with the current local time.
	 */
	private void onStopListView(final XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(new Date().toLocaleString() + "");
	}

	/**
	 * Reads the result of adding a comment: a ret of exactly "1" shows the success toast and
	 * empties the shown list, and any other value shows the failure toast.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(LeaveMessageActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
				} else {
					Toast.makeText(LeaveMessageActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Resets to page 1 and asks for 10 items for moduleId with the stored userId, or an empty
	 * string when none is stored; the reply goes to back.
	 */
	private void getCommentData() {
		number_page = 1;
		comment = new LeaveMessageInitParser(
				getResources().getString(R.string.app_id), number_page + "",
				"10", moduleId, sp
						.getString("userId", ""));
		// myProgressDialog is passed in here and closed again at the end of back.
		NetTool.netWork(back, comment, myProgressDialog, this);
	}

	/**
	 * Raises the page before the request, for example from 1 to 2 with a page size of 10.
	 */
	private void loaditemMore() {
		number_page++;
		comment = new LeaveMessageInitParser(
				getResources().getString(R.string.app_id), number_page + "",
				"10", moduleId, sp
						.getString("userId", ""));
		// Passes null in place of the dialog, unlike getCommentData, so load-more shows only the
		// list footer.
		NetTool.netWork(moreNetTaskResultInterface, comment, null, this);
	}

	public NetTaskResultInterface moreNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity response) {
			if (response != null) {
				List<EntityComment> list_comments = ((EntityComments) response)
						.getComments();
				// Until a first page has arrived, comments is null and a page loaded here is
				// dropped. An empty or null page shows the "all loaded" toast and leaves the list
				// unchanged.
				if (comments != null) {
					if (list_comments == null || list_comments.size() == 0) {
						Toast.makeText(LeaveMessageActivity.this, "数据已经加载完毕",
								Toast.LENGTH_SHORT).show();
					} else {
						comments.addAll(list_comments);
						initGentieListView();
					}
				}
			} else {
				// The request failed: the page is asked for again by the next load-more.
				number_page--;
			}
			// Runs on every path, including a failed request, so the footer indicator is stopped
			// each time.
			onStopListView(mListView);
		}
	};

	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			onStopListView(mListView);
			if (myBaseEntity != null) {
				// Replaces the list instead of appending, so a refresh drops pages loaded before
				// it; a null response keeps the old list.
				comments = ((EntityComments) myBaseEntity).getComments();
				initGentieListView();
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initGentieListView() {
		// The adapter is made the first time a list exists. Later calls only notify it, and
		// because the adapter reads the comments field directly it also sees a list that back has
		// replaced.
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}

	}

	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 登录操作
								if (!isLogin()) {
									dialog.cancel();
									login();
								}

							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								finish();

							}
						}).show();
	}

	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public void showInputPassWordDialog() {
		Intent it = new Intent(this, null);
		startActivity(it);
	}

	/**
	 * Holds no data of its own: each method reads the activity's comments field at the time it is
	 * called.
	 */
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list shows as an empty list.
			return comments == null ? 0 : comments.size();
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
			// Reuses a recycled view, except for row 0, which always gets a newly inflated one.
			if (convertView == null || position == 0) {
				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}
			TextView content = (TextView) convertView
					.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());
			
			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			ImageView comment_img = (ImageView) convertView.findViewById(R.id.comment_img);
			ImageView img_load_img = (ImageView) convertView.findViewById(R.id.comment_img_load_img);
			date.setText(comments.get(position).getReplyTime());
			LinearLayout linear_reply = (LinearLayout) convertView
					.findViewById(R.id.commtent_linear_reply);
			// The listener keeps this row's position and wraps its image in a one-item list with a
			// fixed size of 400 by 400 for MemBerImageDetailActivity.
			img_load_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<ProductDeailBannerBean> imageList = new ArrayList<ProductDeailBannerBean>();
					ProductDeailBannerBean bean = new ProductDeailBannerBean();						
					bean.setImage(comments.get(position).getImg());
					bean.setImgHeight("400");
					bean.setImgWidth("400");
					imageList.add(bean);
					Intent intent = new Intent(LeaveMessageActivity.this,
							MemBerImageDetailActivity.class);
					intent.putExtra("picUrl", (Serializable) imageList);						
					startActivity(intent);	
					overridePendingTransition(R.anim.right_in_translate,
							R.anim.right_out_translate);
				}
			});
			// Rows with no mobile number get a fixed fallback title.
			if (!TextUtils.isEmpty(comments.get(position).getMobile())) {
				title.setText(comments.get(position).getMobile());
			} else {
				title.setText("手机用户");
			}
			if (!TextUtils.isEmpty(comments.get(position).getMemberImg())) {
				UtilsTool.imageload(LeaveMessageActivity.this, comment_img,
						comments.get(position).getMemberImg());
			} else {
				comment_img.setImageDrawable(getResources().getDrawable(
						R.drawable.module_snsb_default_avatar));
			}
			// Visibility is set in both branches because a recycled row may still show the state
			// of the last row it held.
			if(!TextUtils.isEmpty(comments.get(position).getImg())){
				img_load_img.setVisibility(View.VISIBLE);
				UtilsTool.imageload(LeaveMessageActivity.this, img_load_img,
						comments.get(position).getImg());
			}else {
				img_load_img.setVisibility(View.GONE);
			}
			
			
			// getReply holds a JSON array of EntityComment, and each entry becomes one child view;
			// removeAllViews runs first so a recycled row does not stack another row's replies.
			if (!TextUtils.isEmpty(comments.get(position).getReply())) {
				linear_reply.setVisibility(View.VISIBLE);
				linear_reply.removeAllViews();
				List<EntityComment> list_comment = JSON.parseArray(comments
						.get(position).getReply(), EntityComment.class);
				if (list_comment != null && list_comment.size() > 0) {
					for (int i = 0; i < list_comment.size(); i++) {
						LinearLayout view = (LinearLayout) getLayoutInflater()
								.inflate(R.layout.myallcomm_list__item_son, null);
						linear_reply.addView(view);
						TextView content_son = (TextView) view
								.findViewById(R.id.comm_right_content);
						TextView title_son = (TextView) view
								.findViewById(R.id.comm_right_title);
						TextView date_son = (TextView) view
								.findViewById(R.id.comm_right_date);
						ImageView comment_img_right = (ImageView) view.findViewById(R.id.comment_right_img);
						ImageView comment_img_right_img = (ImageView) view.findViewById(R.id.comment_img_right_load_img);
						content_son.setText(list_comment.get(i).getContent());
						title_son.setText(list_comment.get(i).getTitle());
						date_son.setText(list_comment.get(i).getReplyTime());
						if (!TextUtils.isEmpty(list_comment.get(i).getMemberImg())) {
							UtilsTool.imageload(LeaveMessageActivity.this, comment_img_right,
									list_comment.get(i).getMemberImg());
						} else {
							comment_img_right.setImageDrawable(getResources().getDrawable(
									R.drawable.module_snsb_default_avatar));
						}
						// This overwrites the title set from getTitle above; replies with no
						// mobile get a fixed label instead.
						if (!TextUtils.isEmpty(list_comment.get(i).getMobile())) {
							title_son.setText(list_comment.get(i)
									.getMobile());
						} else {
							title_son.setText("管理员");
						}
					}
				}
			} else {
				linear_reply.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
