/*
 * Shows the signed-in user's comments in a list, each row with its author, avatar, optional
 * picture and nested replies. On every resume the activity checks the login flag in the
 * "person_info" preferences. When the flag is set, it sends a CommentParser request built from the
 * stored user id through NetTool, and the back callback hands the parsed EntityComments to
 * initGentieListView, which sets up the list view once and refreshes it on later loads. When the
 * flag is not set, a dialog offers to open LoginActivity or to close the screen. The comments list
 * is shared with the adapter, and sp must be filled by isLogin before getCommentData reads it.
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
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.CommentParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

/**
 * Extends SwipeBackActivity, so the left-edge swipe enabled in onCreate can close this screen.
 */
public class MyCommentActivity extends SwipeBackActivity {
	private boolean isload = false;
	private TextView titletv, leavemessage;
	private MyProgressDialog myProgressDialog;
	private CommentParser comment;
	private XListView mListView = null;
	private ListAdapter mListAdapter = null;
	/**
	 * Backing data for ListAdapter, replaced on each load by initGentieListView and emptied by
	 * commentBack after an accepted comment; it stays null until the first response arrives.
	 */
	private List<EntityComment> comments = null;
	/**
	 * Assigned only inside isLogin, so getCommentData depends on isLogin having run earlier in the
	 * same onResume.
	 */
	private SharedPreferences sp;

	/**
	 * Closes the progress dialog first, then treats ret "1" as success and empties the loaded
	 * list; any other ret shows the failure toast, and a null entity shows nothing at all.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(MyCommentActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
				} else {
					Toast.makeText(MyCommentActivity.this, R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_comment);
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);//左侧滑动
		// Restores the shared Info.mLeftAppInfoList saved under "MainBean" before initMainView
		// reads its colour bean, so the header can still be coloured after the activity is
		// recreated.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		myProgressDialog = new MyProgressDialog(this, this.getString(R.string.loading));
		initMainView();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same "MainBean" key that onCreate reads back.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	private void initMainView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		// make the top background color
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		titletv=(TextView) findViewById(R.id.titlestr);
		titletv.setText(getString(R.string.my_comment));
		 leavemessage=(TextView) findViewById(R.id.leave_message_tv_comment);
		leavemessage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSendMessage();
			}
		});
	}
	private void showSendMessage() {
		Intent intent=new Intent(MyCommentActivity.this,LeaveMessageSendActivity.class);
		// The fixed "position" extra is passed to LeaveMessageSendActivity exactly as written.
		intent.putExtra("position", "MD0568937323");
		startActivity(intent);
		overridePendingTransition(R.anim.right_in_translate,R.anim.right_out_translate);	
		isload = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from LoginActivity or LeaveMessageSendActivity
		// either reloads the list or shows the login prompt again.
		if(isLogin()){
		getCommentData();
		}
		else{
			showLoginTipDialog();
		}
	}

	 public boolean isLogin(){
			// Also keeps the preferences in sp for getCommentData; a missing "isLogin" key counts
			// as logged out.
			sp = this.getSharedPreferences("person_info", MODE_PRIVATE);
			return sp.getBoolean("isLogin",false);
		}
	
	private void getCommentData() {
		// A missing user id becomes an empty string and is still sent with the request.
		String userId=sp.getString("userId", "");
		comment = new CommentParser(
				userId);
		// The result comes back through back, which closes myProgressDialog after handling it.
		NetTool.netWork(back, comment, myProgressDialog, this);
	}

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null entity leaves the current list and adapter as they were.
			if (myBaseEntity != null) {
				initGentieListView((EntityComments) myBaseEntity);
			}
	
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initGentieListView(EntityComments entityComments) {
		// The list is replaced rather than merged, so each load shows only the latest server
		// result.
		comments = entityComments.getComments();
		// The view lookup and the disabling of pull-to-refresh and load-more happen only on the
		// first load; later loads reuse the same XListView.
		if (mListView == null) {
			mListView = (XListView) findViewById(R.id.comment_list_view);
			mListView.setPullLoadEnable(false);
			mListView.setPullRefreshEnable(false);
        
		}
		// The adapter is created only once a non-null list arrives, so a first response without
		// comments leaves the list view without an adapter until a later load.
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}
	private class ListAdapter extends BaseAdapter {

		public int getCount() {
			// A null list yields zero rows, so the list stays empty before the first load.
			return comments == null ? 0 : comments.size();
		}

		public Object getItem(int position) {
			return comments.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Row 0 is always inflated anew, while other rows reuse a recycled view when one is
			// given.
			if (convertView == null||position==0) {
				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}
			 TextView content = (TextView) convertView.findViewById(R.id.comm_content);
			 content.setText(comments.get(position).getContent());
			 TextView title = (TextView) convertView.findViewById(R.id.comm_title);
			 TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			 ImageView comment_img=(ImageView)convertView.findViewById(R.id.comment_img);
			 ImageView img_load_img=(ImageView)convertView.findViewById(R.id.comment_img_load_img);
			 date.setText(comments.get(position).getReplyTime());
			 LinearLayout linear_reply=(LinearLayout) convertView.findViewById(R.id.commtent_linear_reply);
			 // An empty mobile number falls back to a fixed label, and an empty memberImg falls
			 // back to the default avatar.
			 if(!TextUtils.isEmpty(comments.get(position).getMobile())){
				 title.setText(comments.get(position).getMobile());
			 }else {title.setText("手机用户");}
			 if(!TextUtils.isEmpty(comments.get(position).getMemberImg())){
				 UtilsTool.imageload(MyCommentActivity.this, comment_img, comments.get(position).getMemberImg()); 
			 }else{comment_img.setImageDrawable(getResources().getDrawable(R.drawable.module_snsb_default_avatar));}
             // Visibility is set in both branches, so a recycled row never keeps the picture state
             // of the row it showed before.
             if(!TextUtils.isEmpty(comments.get(position).getImg())){
            	 img_load_img.setVisibility(View.VISIBLE);
            	 UtilsTool.imageload(MyCommentActivity.this, img_load_img, comments.get(position).getImg());
             }else img_load_img.setVisibility(View.GONE);
			 // The reply field holds a JSON array of EntityComment parsed with fastjson; the
			 // container is emptied first so a recycled row drops earlier replies. For example, a
			 // reply string holding two objects adds two child rows in array order.
			 if(!TextUtils.isEmpty(comments.get(position).getReply())){
				 linear_reply.setVisibility(View.VISIBLE);
				 linear_reply.removeAllViews();
				 List<EntityComment> list_comment=JSON.parseArray(comments.get(position).getReply(), EntityComment.class);
				if(list_comment!=null&&list_comment.size()>0){
				for(int i=0;i<list_comment.size();i++){
				Logg.showlog(list_comment.get(i).getContent() + "------------");
				LinearLayout view=(LinearLayout) getLayoutInflater().inflate(R.layout.myallcomm_list__item_son, null);
				linear_reply.addView(view);
				 TextView content_son = (TextView) view.findViewById(R.id.comm_right_content);
				 TextView title_son = (TextView) view.findViewById(R.id.comm_right_title);
				 TextView date_son = (TextView) view.findViewById(R.id.comm_right_date);
				 ImageView comment_img_right=(ImageView)view.findViewById(R.id.comment_right_img);
				 ImageView comment_img_right_img=(ImageView)view.findViewById(R.id.comment_img_right_load_img);
				 content_son.setText(list_comment.get(i).getContent());
				 // This title is later overwritten by the mobile number, or by a fixed
				 // administrator label when the mobile number is empty.
				 title_son.setText(list_comment.get(i).getTitle());
				 date_son.setText(list_comment.get(i).getReplyTime());
				 if(!TextUtils.isEmpty(list_comment.get(i).getMemberImg())){
					 UtilsTool.imageload(MyCommentActivity.this, comment_img_right, list_comment.get(i).getMemberImg());
				 }else{comment_img_right.setImageDrawable(getResources().getDrawable(R.drawable.module_snsb_default_avatar));}
				if(!TextUtils.isEmpty(list_comment.get(i).getMobile()))
				{title_son.setText(list_comment.get(i).getMobile());}else{title_son.setText("管理员");}
				}
				return convertView;
				}
				
			 }else linear_reply.setVisibility(View.GONE);
		return convertView;
		}

	}
	
	/**
	 * The positive button opens LoginActivity only if the user is still logged out; the negative
	 * button also finishes this activity, because the list cannot load without a login.
	 */
	public void showLoginTipDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
		.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
					
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!isLogin()){
				dialog.cancel();
				login();
				}
			}
		   })
		   .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				finish();
			}
		   })
		   .show();
	}
	
	private void login(){
		Intent intent=new Intent(this,LoginActivity.class);
		startActivity(intent);
	}
	
	public void showInputPassWordDialog(){
		Intent it=new Intent(this, null);
		startActivity(it);
	}
}
