/*
 * Lets the user give a star rating to one goods item and submit it. The bean, taken from saved
 * state or the intent, only supplies the displayed goods name, while the submitted id comes from
 * the global Info.goodsid. Submitting sends that id and the rating through Give_star_Parse and
 * NetTool. The callback treats ret "1" as success and closes the screen, and any other value shows
 * a failure toast.
 */
package com.bramefen.app.advanced;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.OrderMsgBean;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Give_star_Parse;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class GiveStarActivity extends SwipeBackActivity {
	private Button img_left;
	private Button img_right;
	private TextView tv_top_title;// 头部
	private GoodsInfoDetailBean bean;
	private Button btn_mark_star;// 提交评价
	private RatingBar ratingBar;// 为商品评价
	private TextView tv_title;// 评价标题
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");

			bean = (GoodsInfoDetailBean) savedInstanceState
					.getSerializable("goodsInfoBean");
		} else
			bean = (GoodsInfoDetailBean) getIntent().getSerializableExtra(
					"goodsInfoBean");
		setContentView(R.layout.give_star_layout);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		img_left = (Button) findViewById(R.id.img_left);
		img_right = (Button) findViewById(R.id.img_right);
		tv_top_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title = (TextView) findViewById(R.id.give_star_tv_title);
		ratingBar = (RatingBar) findViewById(R.id.give_star_img_title);
		btn_mark_star = (Button) findViewById(R.id.give_star_btn_mark_star);
		myProgressDialog = new MyProgressDialog(this, "努力加载中...");

		init();
	}

	private void init() {
		// With no bean, the title keeps the text from the layout.
		if (bean != null)
			tv_title.setText(bean.getGoodsName());
		tv_top_title.setText("评价");
		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 返回
				scrollToFinishActivity();
			}
		});
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_right.setVisibility(Button.INVISIBLE);
		btn_mark_star.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 提交评价

				float star = ratingBar.getRating(); // 获取到评论的星级
				// The float rating is sent as a string, for example 3.5 becomes "3.5", and the id
				// comes from Info.goodsid rather than from bean.
				Give_star_Parse parse = new Give_star_Parse(Info.goodsid, star
						+ "");
				NetTool.netWork(productNetTaskResultInterface, parse,
						myProgressDialog, GiveStarActivity.this);
			}
		});
	}

	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {

				OrderMsgBean bean = (OrderMsgBean) myBaseEntity;

				// After trimming, a ret equal to "1" means success and closes this screen; a null
				// entity skips both toasts, and the dialog is closed on every path.
				if (bean.getRet().trim().equalsIgnoreCase("1")) {

					Toast.makeText(GiveStarActivity.this, "亲！评价成功！",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {

					Toast.makeText(GiveStarActivity.this, "亲！评价失败了哦！",
							Toast.LENGTH_SHORT).show();
				}
			}
			myProgressDialog.closeProgressDialog();

		}
	};

	/**
	 * Saves the same two keys that onCreate reads back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("goodsInfoBean", bean);
	}

}
