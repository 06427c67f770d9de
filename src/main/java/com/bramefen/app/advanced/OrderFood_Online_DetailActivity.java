/*
 * Shows the details of one online food order and starts payment for it. On create, the order id,
 * total money and count come from saved state or from the launching intent. The header is then
 * styled from the color bean in Info.mLeftAppInfoList, and the order details are requested through
 * NetTool. The back callback stores the result in bean_ and fills the container with text rows.
 * Pressing pay needs bean_ to hold goods, then posts an update-pay-order request; on ret "1" it
 * copies the returned seller, partner, keys, notify URL and amount into static PartnerConfig
 * fields before ZhifuTools runs the payment.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.shopping.bean.UpdatePayOrderBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.Update_pay_order_Parse;
import com.dradatro.shopping.pay.PartnerConfig;
import com.dradatro.shopping.pay.ZhifuTools;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.GoodsOnlineBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.OrderFoodOnlineBean;
import com.bramefen.app.advanced.bean.ReserveInfoBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Order_Food_Online_detail_Parse;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class OrderFood_Online_DetailActivity extends SwipeBackActivity {
	private Button btn_cancell, btn_now_pay;
	private TextView tv_count, tv_allmoney;
	/**
	 * Set only by the back callback, so it stays null until details arrive; the pay button checks
	 * this.
	 */
	private OrderFoodOnlineBean bean_;// 返回的数据的对象
	private String OrderId;
	/**
	 * Shown in the footer as given by the intent or saved state; it is never computed from the
	 * goods.
	 */
	private double allmoney;
	private int allcount;
	private SharedPreferences sp;
	private String userId;
	private LinearLayout linear_container;
	private MyProgressDialog myProgressDialog;

	/**
	 * 保存当前的变量
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// The shared Info.mLeftAppInfoList is saved along with the order values so that onCreate
		// can restore it before initHeader reads its color bean.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("allcount", allcount);
		outState.putDouble("allmoney", allmoney);
		outState.putString("OrderId", OrderId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_food_online_detail_layout);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		sp = this.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		userId = sp.getString("userId", "");

		// Saved state takes priority over intent extras; if neither is present, OrderId stays null
		// and the detail request is built with null.
		if (savedInstanceState != null) {// 判断是否被系统回收值被回收，如果有保存信息则进行恢复数据
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			OrderId = savedInstanceState.getString("OrderId");
			allmoney = savedInstanceState.getDouble("allmoney");
			allcount = savedInstanceState.getInt("allcount");
		} else if (getIntent().getStringExtra("OrderId") != null) {
			OrderId = getIntent().getStringExtra("OrderId");
			// The defaults 0.0 and 0 apply when the extras are missing, so the footer then shows a
			// total of 0.0.
			allmoney = getIntent().getDoubleExtra("allmoney", 0.0);// 得到总金额
			allcount = getIntent().getIntExtra("allcount", 0);// 得到订餐总数
		}

		// Created before inint because NetTool.netWork receives this dialog and the back callback
		// closes it.
		myProgressDialog = new MyProgressDialog(
				OrderFood_Online_DetailActivity.this, getResources().getString(
						R.string.loading));
		tv_count = (TextView) findViewById(R.id.order_food_online_detail_tv_cout);
		tv_allmoney = (TextView) findViewById(R.id.order_food_online_detail_tv_allmoney);

		linear_container = (LinearLayout) findViewById(R.id.order_food_online_detail_linear_contiar);
		btn_cancell = (Button) findViewById(R.id.order_food_online_dialog_btn_cancell);
		btn_now_pay = (Button) findViewById(R.id.order_food_online_dialog_btn_sure);
		initHeader();
		initListener();
		// Must run after the views are found, because the callback writes into linear_container,
		// tv_count and tv_allmoney.
		inint();
	}

	private void initHeader() {
		AppColorBean mAppColorBean = Info.mLeftAppInfoList
				.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);// ----------接住头布局
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		Button img_left = (Button) findViewById(R.id.img_left);// ----------接住返回按钮
		Button img_right = (Button) findViewById(R.id.img_right);// ----------接住更多按钮
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_right.setVisibility(View.INVISIBLE);

		TextView title = (TextView) findViewById(R.id.conn_tv_title);
		title.setText("订单详情");

		img_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollToFinishActivity();
			}
		});

		// A PackWay of "Vertical", matched ignoring case, hides both header buttons, leaving the
		// swipe from the left edge and the cancel button as ways out.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {// ----------竖排隐藏
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
	}

	public void inint() {
		// 请求订单详情
		Order_Food_Online_detail_Parse parse = new Order_Food_Online_detail_Parse(
				OrderId);
		// The result arrives later in back, so bean_ is still null right after this call.
		NetTool.netWork(back, parse, myProgressDialog,
				this);

		initListener();
	}

	private void initListener() {

		btn_cancell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the activity with the right-side slide animation; any request already
				// sent is not cancelled.
				OrderFood_Online_DetailActivity.this.finish();
				overridePendingTransition(R.anim.right_in_translate,
						R.anim.right_out_translate);
			}
		});

		btn_now_pay.setOnClickListener(new OnClickListener() {
			private ProgressDialog dialog;

			@Override
			public void onClick(View v) {
				// 订单详情还没取到（或取不到）时，没有可付的商品
				if (bean_ == null || bean_.getList_Goods() == null
						|| bean_.getList_Goods().size() == 0) {
					Toast.makeText(OrderFood_Online_DetailActivity.this,
							"亲！暂无订单详情！", Toast.LENGTH_SHORT).show();
					return;
				}
				dialog = showProgressDialog("正在初始化数据！");
				// Set before the request so the payment code sees this order's id.
				PartnerConfig.ORDERID = OrderId;
				Update_pay_order_Parse parser = new Update_pay_order_Parse(
						getResources().getString(R.string.app_id), userId,
						OrderId);
				// comeback dismisses the dialog first, so it closes even when the response is null
				// or fails; a failure shows no message.
				Network.httppost(OrderFood_Online_DetailActivity.this, parser,
						new HttpResponse() {

							@Override
							public void comeback(BaseEntity response) {
								dialog.dismiss();
								if (response != null) {
									UpdatePayOrderBean bean = (UpdatePayOrderBean) response;
									// Only a ret of exactly "1" goes on to payment; any other
									// value, including null, ends silently.
									if (bean != null
											&& bean.getRet() != null
											&& bean.getRet().equals("1")) {
										PartnerConfig.SELLER = bean
												.getAccount();// 支付宝账号
										PartnerConfig.PARTNER = bean
												.getParentId();// 商家ID

										PartnerConfig.RSA_PRIVATE = bean
												.getPrivatekey();// 商家私钥
										PartnerConfig.RSA_ALIPAY_PUBLIC = bean
												.getPublickey();// 支付宝公钥

										PartnerConfig.notify_url = bean
												.getNotifyurl();// 提示结果访问的url

										PartnerConfig.payMoney = bean
												.getPaymoney();// 需要支付的金额

										// Uses the first goods entry's name as the product; the
										// list is non-empty thanks to the check at the top of
										// onClick.
										PartnerConfig.product = bean_
												.getList_Goods().get(0)
												.getGoodsName();// 商品名字

										// Created only after every PartnerConfig field above has
										// been set from this response.
										ZhifuTools pay = new ZhifuTools(
												OrderFood_Online_DetailActivity.this);// 调用支付宝支付接口
										pay.pay();
									}
								}
							}
						});

			}
		});

	}

	/**
	 * Handles the detail result; a null result skips the display but still closes the progress
	 * dialog.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				bean_ = (OrderFoodOnlineBean) myBaseEntity;
				// Both lists must be non-empty to show rows; otherwise a toast appears, but bean_
				// stays set, so pay still works when only the reserve info is missing.
				if (bean_.getList_Goods() != null
						&& bean_.getList_Goods().size() > 0
						&& bean_.getList_ReserveInfo() != null
						&& bean_.getList_ReserveInfo().size() > 0) {
					initData(bean_);
				} else {

					Toast.makeText(OrderFood_Online_DetailActivity.this,
							"亲！暂无订单详情！", Toast.LENGTH_SHORT).show();
				}

			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * 数据业务操作类
	 * 
	 * @param bean
	 */
	private void initData(OrderFoodOnlineBean bean) {

		// Rows are appended without clearing the container, so each call adds a new set of rows.
		TextView tv_id = getTextView();
		tv_id.setText("订单号：" + bean.getOrderId());
		TextView tv_time = getTextView();
		tv_time.setText("下单时间：" + bean.getCreateDate());

		linear_container.addView(tv_id);
		linear_container.addView(tv_time);

		// Each reserve entry becomes one "field: value" row, such as field Phone with value 123
		// giving "Phone: 123".
		for (int i = 0; i < bean.getList_ReserveInfo().size(); i++) {
			TextView tv_type = getTextView();
			tv_type.setText(bean.getList_ReserveInfo().get(i).getField() + ": "
					+ bean.getList_ReserveInfo().get(i).getValue());
			linear_container.addView(tv_type);
		}

		for (GoodsOnlineBean mbean : bean.getList_Goods()) {
			TextView tv_type = getTextView();
			// A count of 2 with name Rice gives the row "2份: Rice".
			tv_type.setText(mbean.getCount() + "份" + ": " + mbean.getGoodsName());
			linear_container.addView(tv_type);
		}

		// Counts goods entries, not portions: entries with 2 and 3 portions show 2.
		tv_count.setText("共计" + bean.getList_Goods().size() + "例菜品  ");
		// String concatenation of the double prints 25.5 as "25.5" and 25 as "25.0".
		tv_allmoney.setText("总价:" + allmoney + "元");

	}

	/**
	 * Builds one detail row: a single line at most 8 ems wide, so longer text is cut with an
	 * ellipsis at the end.
	 */
	private TextView getTextView() {
		TextView tv_type = new TextView(OrderFood_Online_DetailActivity.this);
		tv_type.setBackgroundResource(R.drawable.lashen_kuan_bg);
		tv_type.setTextSize(16);
		tv_type.setSingleLine(true);
		tv_type.setMaxEms(8);
		tv_type.setEllipsize(TextUtils.TruncateAt.END);
		tv_type.setTextColor(this.getResources().getColor(R.color.gray_dark));
		tv_type.setPadding(8, 8, 8, 8);
		return tv_type;
	}

	public DialogInterface.OnCancelListener AlixOnCancelListener(Activity context) {

		return null;
	}

	private ProgressDialog mProgress = null;

	/**
	 * Turns a dialog cancel into a back-key press on the given activity, calling onKeyDown with a
	 * null event.
	 */
	public static class AlixOnCancelListener implements
			OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
