/*
 * Message centre screen showing the logged-in user's messages. onCreate restores the shared app
 * info and colours the title bar. Every onResume checks the login flag in the "person_info"
 * preferences. If the user is logged in, it requests the message list for the stored userId and
 * binds it to the list view. Otherwise it shows a dialog offering either to log in or to leave.
 * Because the check runs in onResume, returning from LoginActivity checks again and loads the data
 * if login succeeded.
 */
package com.bramefen.app.advanced;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.MsgBean;
import com.bramefen.app.advanced.bean.MsgListBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.MyMsgParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class LawOpenedClassActivity extends SwipeBackActivity {
	private AppColorBean mAppColorBean;
	private MyProgressDialog myProgressDialog;
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	/**
	 * Holds the list from the latest response. The adapter reads this field directly, so replacing
	 * it changes what the list shows.
	 */
	private List<MsgListBean> comments = null;
	/**
	 * Assigned only inside isLogin. getCommentData reads it, so isLogin must run first, as
	 * onResume ensures.
	 */
	private SharedPreferences sp;
	private TextView titletv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the static bean before initMainView reads its colour bean.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		setContentView(R.layout.my_comment);
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		myProgressDialog = new MyProgressDialog(LawOpenedClassActivity.this,
				LawOpenedClassActivity.this.getString(R.string.loading));
		initMainView();

	}

	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		out.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	

	private void initMainView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LawOpenedClassActivity.this.scrollToFinishActivity();
			}
		});
		titletv=(TextView) findViewById(R.id.titlestr);
		titletv.setText("消息中心");
	}

	protected void onResume() {
		super.onResume();

		/*
		 * 判断是否登录，未登录给出选择性提示
		 */
		if (isLogin()) {
			getCommentData();
		} else {
			showLoginTipDialog();
		}

	}

	/*
	 * 判断是否登录
	 */
	@SuppressWarnings("deprecation")
	public boolean isLogin() {
		sp = this
				.getSharedPreferences("person_info",
						Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	private void getCommentData() {
		// Falls back to an empty userId if none was stored.
		String userId = sp.getString("userId", "");
		MyMsgParser parser = new MyMsgParser(getResources().getString(
				R.string.app_id), userId);
		// The response is handled by the back callback below.
		NetTool.netWork(back, parser, myProgressDialog, this);
	}

	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null entity leaves the current list untouched, but the dialog is still closed.
			if (myBaseEntity != null) {
				MsgBean entityComments = (MsgBean) myBaseEntity;
				initGentieListView(entityComments);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Handles an add-comment response. When getRet() is "1" it shows the success toast and empties
	 * comments; any other value shows the failure toast.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(LawOpenedClassActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
				} else {
					Toast.makeText(LawOpenedClassActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * The adapter is created once, when the first non-null list arrives. Later responses only swap
	 * the comments field, and notifyDataSetChanged makes the adapter read the new list.
	 */
	private void initGentieListView(MsgBean entityComments) {
		comments = entityComments.getMsglistBean();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}
		if (mListAdapter == null) {
			if (comments != null) {
				mListAdapter = new ListAdapter();
				mListView.setAdapter(mListAdapter);
			}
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
								// Checks the flag again before opening the login screen.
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
								// Cancelling closes both the dialog and this screen, since it
								// cannot be used without login.
								dialog.cancel();
								LawOpenedClassActivity.this.finish();
							}
						}).show();
	}

	/*
	 * 跳转登录界面
	 */
	private void login() {
		Intent intent = new Intent(LawOpenedClassActivity.this,
				LoginActivity.class);
		LawOpenedClassActivity.this.startActivity(intent);

	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 while no list has arrived, so getItem and getView are not called on a null
			// list.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row 0 is always inflated fresh; other rows reuse a recycled view when one is
			// available.
			if (convertView == null || position == 0) {
				convertView = LawOpenedClassActivity.this.getLayoutInflater()
						.inflate(R.layout.my_comm_list_item, null);
			}
			TextView comment_content = (TextView) convertView
					.findViewById(R.id.comm_content);
			comment_content.setText(comments.get(position).getContent());
			
			TextView comment_title = (TextView) convertView
					.findViewById(R.id.comm_title);
			comment_title.setText(comments.get(position).getTitle());
			
			TextView comment_date = (TextView) convertView
					.findViewById(R.id.comm_date);
			comment_date.setText(comments.get(position).getMsgDate());
			return convertView;
		}
	}


	
}
