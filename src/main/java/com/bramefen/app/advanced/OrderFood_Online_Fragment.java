/*
 * Builds and submits an online food order form whose fields come from the server, together with
 * the goods in the local shopping cart. When the view is created, the cart rows are read from the
 * activity's database and turned into a JSON goods list. On the first resume with a logged-in
 * user, getData requests the form definition, and the back callback hands it to createForm, which
 * adds one input row per usable field and records it in view_map. Pressing the order button runs
 * workByKeySet, which reads view_map in row order, pairs each value with its order_list entry and
 * shows a confirmation dialog whose confirm button calls Handin. The reply arrives in
 * newsNetTaskResultInterface, which on success offers to open the order detail screen.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.OrderBean;
import com.bramefen.app.advanced.bean.OrderGoodsHandInBean;
import com.bramefen.app.advanced.bean.OrderHandBean;
import com.bramefen.app.advanced.bean.OrderListBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Order_Food_Online_parser;
import com.bramefen.app.advanced.parser.SendOrderFoodOnlineParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ValidFragment")
public class OrderFood_Online_Fragment extends MiddleFragment {

	/**
	 * Form field definitions received from the server. createForm drops entries that got no input
	 * row, so afterwards entry i matches row i of view_map.
	 */
	private List<OrderBean> order_list;

	private SharedPreferences sp;
	/**
	 * Screen width from Info.widthPixels, used by viewFactory to size each row's label and input.
	 */
	private int parentWidth;

	private List<String> list_view;// 存储销售提交表单

	/**
	 * Field values rebuilt from scratch by workByKeySet on each button press, then serialized into
	 * text_form and listed in the confirmation dialog.
	 */
	private List<OrderHandBean> list_hand_bean;

	/**
	 * One single-entry map per form row, in display order. The key is "Date", "Select" or "text"
	 * and tells workByKeySet how to read the view it maps to.
	 */
	private List<Map<String, View>> view_map;

	private Button order_bt;
	private EditText et_remark;

	private LinearLayout liner_container;

	/**
	 * Last submission reply. The "detail" dialog takes the order id from it, and it is only set
	 * once a submission reply arrives.
	 */
	private EntityAddComment bean;

	private LinearLayout.LayoutParams params;

	private MyProgressDialog myProgressDialog = null;

	private String moduleId;

	private String memberid;

	/**
	 * Index into Info.mLeftAppInfoList.getList() that picks the module whose id, menu name and
	 * form this fragment uses.
	 */
	private int position;

	private List<OrderGoodsHandInBean> list_orderGoodsHandIn;

	private List<ShoppingCarGood> list_shopping;

	/**
	 * JSON array of id/num objects built once from the cart in onCreateView. num is the count as a
	 * string, so a cart row with count 2 gives "2".
	 */
	private String goodslist_form;

	/**
	 * Makes getData run once per created view rather than on every resume. onCreateView resets it.
	 */
	private boolean isload = false;

	/**
	 * Order total and item count handed in by the constructor. They are shown in the confirmation
	 * dialog, sent with the order and passed to the detail screen.
	 */
	private double allmonery;
	private int allcount;

	/**
	 * Form JSON produced by the last workByKeySet run; the dialog's confirm button submits this
	 * value.
	 */
	private String text_form;

	/**
	 * Used when the system recreates the fragment, in which case position and the totals come back
	 * from the saved state in onCreate.
	 */
	public OrderFood_Online_Fragment() {
		super();
	}

	/**
	 * position indexes Info.mLeftAppInfoList.getList(). These three values are saved in instance
	 * state, so a fragment the system recreates through the no-arg constructor gets them back.
	 */
	public OrderFood_Online_Fragment(int position, double allmonery, int allcount) {

		this.position = position;
		this.allmonery = allmonery;
		this.allcount = allcount;
	}

	private ParentActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Info.mLeftAppInfoList is restored here, before onCreateView reads it, because after the
		// process is recreated the static may no longer hold it.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
			allmonery = savedInstanceState.getDouble("allmonery");
			allcount = savedInstanceState.getInt("allcount");
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
		outState.putDouble("allmonery", allmonery);
		outState.putInt("allcount", allcount);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a ParentActivity, or this cast throws ClassCastException. Its dbFindAll
		// supplies the cart rows.
		this.activity = (ParentActivity) activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logg.showlog("onCreateView");
		sp = activity.getSharedPreferences("person_info",
				Context.MODE_PRIVATE);
		View view = inflater.inflate(R.layout.order, (ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		liner_container = (LinearLayout) view.findViewById(R.id.liner_contior);
		order_bt = (Button) view.findViewById(R.id.order_bt);
		et_remark = (EditText) view.findViewById(R.id.order_et_remark);
		et_remark.setVisibility(View.VISIBLE);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		// moduleId is read here for Handin, so position must already be a valid index when the
		// view is created.
		moduleId = Info.mLeftAppInfoList.getList().get(position).getModuleId();
		parentWidth = Info.widthPixels;

		list_view = new ArrayList<String>();
		list_hand_bean = new ArrayList<OrderHandBean>();

		order_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Login is checked again when the button is pressed, since the user may have
				// logged out while the form was open.
				if (isLogin()) {
					net();
				} else {
					showLoginTipDialog("您还未登陆！", "登陆", "login");
				}

			}
		});

		view_map = new ArrayList<Map<String, View>>();
		list_orderGoodsHandIn = new ArrayList<OrderGoodsHandInBean>();

		tabs.setVisibility(View.GONE);

		// The cart is read once per created view, so cart changes after this point appear neither
		// in goodslist_form nor in the dialog.
		list_shopping = activity.dbFindAll(ShoppingCarGood.class);
		for (ShoppingCarGood shoppingCarGood : list_shopping) {
			OrderGoodsHandInBean bean = new OrderGoodsHandInBean();
			bean.setId(shoppingCarGood.getShopping_id());
			bean.setNum(shoppingCarGood.getCount() + "");
			list_orderGoodsHandIn.add(bean);
		}
		Logg.showlog(list_shopping.size() + "");

		goodslist_form = JSON.toJSONString(list_orderGoodsHandIn, true);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// A newly created view starts with an empty container and view_map, so resetting the flag
		// here makes onResume fetch the form again.
		isload = false;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logg.showlog("onResume");
		// Coming back from LoginActivity runs onResume again, so a successful login loads the form
		// without another tap. memberid is refreshed on every logged-in resume.
		if (isLogin()) {
			memberid = sp.getString("userId", "");
			if (!isload) {
				getData();
				isload = true;
			}
		} else {
			showLoginTipDialog("您还未登陆！", "登陆", "login");
		}
	}

	public boolean isLogin() {
		return sp.getBoolean("isLogin", false);
	}

	/**
	 * type selects what the positive button does. "login" opens LoginActivity if the user is still
	 * logged out, "detail" opens the order detail screen, and any other type gives a button that
	 * only closes the dialog.
	 */
	public void showLoginTipDialog(String content, String positive_name,
			final String type) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("提示");
		dialog.setMessage(content)
				.setPositiveButton(positive_name,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (type.trim().equalsIgnoreCase("login")) {
									if (!isLogin()) {
										dialog.cancel();
										login();
									}
								} else if (type.trim().equalsIgnoreCase(
										"detail")) {

									Intent intent = new Intent(activity,
											OrderFood_Online_DetailActivity.class);
									// bean is set by newsNetTaskResultInterface before this
									// "detail" dialog is shown, so the id passed is that of the
									// order just submitted.
									intent.putExtra("OrderId", bean.getOrderId());
									intent.putExtra("allmoney", allmonery);
									intent.putExtra("allcount", allcount);
									startActivity(intent);
									activity.overridePendingTransition(
											R.anim.right_in_translate,
											R.anim.right_out_translate);

									// Pops the host's fragment back stack once the detail screen
									// has been started.
									activity.getSupportFragmentManager()
											.popBackStack();
								}

							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						}).show();

	}

	private void login() {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	private void getData() {
		// The request carries the app id resource and this module's id; the reply is delivered to
		// back.
		Order_Food_Online_parser parser = new Order_Food_Online_parser(
				activity.getResources().getString(R.string.app_id),
				Info.mLeftAppInfoList.getList().get(position).getModuleId());
		NetTool.netWork(back, parser, myProgressDialog, activity);
	}

	public NetTaskResultInterface back = new NetTaskResultInterface() {

				@Override
				public void netTaskResultInterface(BaseEntity myBaseEntity) {
					// The progress dialog is closed first, so it goes away even when the reply is
					// null or holds no fields.
					myProgressDialog.closeProgressDialog();
					if (myBaseEntity != null) {
						// The reply must be an OrderListBean; any other BaseEntity type makes this
						// cast throw ClassCastException.
						OrderListBean mOrderListBean = (OrderListBean) myBaseEntity;
						order_list = mOrderListBean.getOrder_list();
						// A null or empty list leaves the form blank. A later button press then
						// reaches the "[]" case in workByKeySet.
						if (order_list != null && order_list.size() > 0) {
							createForm(order_list);
						}
					}
				}
			};

	// change to RGB
	private int change2RGB(String rgb) {
		// Expects text like "[12,34,56]": the brackets are stripped, the rest is split on commas
		// and each part is parsed, giving Color.rgb(12, 34, 56). Parts are not trimmed, so "12,
		// 34, 56" would make parseInt throw NumberFormatException.
		String n = rgb.replace("[", "").replace("]", "");
		String[] s = n.split(",");
		int r = Integer.parseInt(s[0]);
		int g = Integer.parseInt(s[1]);
		int b = Integer.parseInt(s[2]);
		return Color.rgb(r, g, b);
	}

	private void net() {
		// Validation comes first. workByKeySet opens the confirmation dialog only when no Date or
		// text field is empty.
		workByKeySet(view_map);
	}

	/**
	 * 通过Map.keySet遍历key和value：
	 */
	public void workByKeySet(List<Map<String, View>> map) {// 验证提交表单时数据是否完整
		// Reads the view_map field in row order. Each row map holds one key, so list_view gains
		// one value per row. The first empty Date or text field shows a toast and returns before
		// anything is paired or shown.
		list_hand_bean.clear();
		list_view.clear();
		for (int i = 0; i < view_map.size(); i++) {
			Map<String, View> list = view_map.get(i);
			Set<String> keys = list.keySet();
			for (String key : keys) {
				View view = list.get(key);
				if (key.equalsIgnoreCase("Date")) {
					EditText tv = (EditText) view;
					String tv_content = tv.getText().toString().trim();
					if (!tv_content.equalsIgnoreCase("")) {
						list_view.add(tv_content);
					} else {
						Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				} else if (key.equalsIgnoreCase("Select")) {
					Spinner spinner = (Spinner) view;
					// A Select row contributes its current option from the spinner's tag, which
					// viewFactory keeps in step with the selection, so this row type never fails
					// validation.
					list_view.add(spinner.getTag().toString());
					Logg.showlog(spinner.getTag().toString()
							+ "---------------------");
				} else if (key.equalsIgnoreCase("Text")) {
					EditText tv = (EditText) view;
					String tv_content = tv.getText().toString().trim();
					if (!tv_content.equalsIgnoreCase("")) {
						list_view.add(tv_content);
					} else {
						Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
			}
		}
		// Value i is paired with order_list entry i. createForm keeps in order_list only the
		// entries that got a row, so list_view has one value for each entry, in the same order.
		// With no form loaded (order_list null) nothing is paired and the "[]" case is reported.
		for (int i = 0; order_list != null && i < order_list.size(); i++) {
			OrderHandBean bean = new OrderHandBean();
			bean.setField(order_list.get(i).getField());
			bean.setType(order_list.get(i).getType());
			bean.setValue(list_view.get(i));
			bean.setIsList(order_list.get(i).getIsList());
			bean.setOrderitem(order_list.get(i).getOrderItem());
			list_hand_bean.add(bean);
		}

		// Pretty-printed JSON. An empty list serializes to "[]", which is the case checked below.
		text_form = JSON.toJSONString(list_hand_bean, true);
		if (text_form.equalsIgnoreCase("[]")) {
			Toast.makeText(activity, "您输入的信息不符合要求！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A new dialog is built on each valid press, listing the values just collected.
			showMyDialog().show();
		}
	}

	private void Handin(String text) {

		// The remark is read at submit time, so edits made while the confirmation dialog was open
		// are included.
		String text_remark = et_remark.getText().toString().trim();

		// memberid comes from the last logged-in onResume. allmonery is sent as the double's
		// string form, so 25.5 becomes "25.5".
		SendOrderFoodOnlineParser parser = new SendOrderFoodOnlineParser(
				activity.getResources().getString(R.string.app_id), moduleId,
				text, memberid, goodslist_form, allmonery + "", "1",
				text_remark);

		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null
					&& myBaseEntity instanceof EntityAddComment) {
				bean = (EntityAddComment) myBaseEntity;
				// Only "1" and "0" are handled. Any other ret value, or a reply of another type,
				// only closes the progress dialog.
				if ("1".equals(bean.getRet())) {
					// Disabling the button after a success stops this view from submitting the
					// same form a second time.
					order_bt.setClickable(false);
					Toast.makeText(activity, "信息已经提交,不能重复提交", Toast.LENGTH_SHORT)
							.show();
					showLoginTipDialog("预定成功！", "查看", "detail");
				} else if ("0".equals(bean.getRet())) {
					Toast.makeText(activity, "预定失败", Toast.LENGTH_SHORT).show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	public Dialog showMyDialog() {
		final Dialog dialog = new Dialog(activity, R.style.dialog_remove_edge);
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.order_food_online_dialog, null);
		dialog.setContentView(layout);

		Button btn_cancell = (Button) dialog
				.findViewById(R.id.order_food_online_dialog_btn_cancell);
		Button btn_sure = (Button) dialog
				.findViewById(R.id.order_food_online_dialog_btn_sure);
		TextView dialog_tv_allmoney = (TextView) dialog
				.findViewById(R.id.order_food_online_dialog_tv_allmoney);
		LinearLayout dialog_linear_contiar = (LinearLayout) dialog
				.findViewById(R.id.order_food_online_dialog_linear_contiar);
		dialog_linear_contiar.setPadding(80, 4, 10, 4);

		// The dialog first lists the collected fields as "field: value", then one line per cart
		// row as count, "份", then title. For example, count 2 and title Rice give "2份: Rice".
		for (int i = 0; i < list_hand_bean.size(); i++) {
			TextView tv_type = new TextView(activity);
			tv_type.setTextSize(20);
			tv_type.setMaxEms(8);
			tv_type.setSingleLine(true);
			// ellipsize当设置setSingleLine时,ellipsize才有作用.设置ellipsize的值，级文字过长显示方式
			tv_type.setEllipsize(TextUtils.TruncateAt.END);// 当文字在textView显示不全时在结尾显示省略符号"..."
			tv_type.setTextColor(getResources().getColor(R.color.gray_dark));// 灰色
			tv_type.setText(list_hand_bean.get(i).getField() + ": "
					+ list_hand_bean.get(i).getValue());
			dialog_linear_contiar.addView(tv_type, params);
		}

		for (ShoppingCarGood bean : list_shopping) {
			TextView tv_type = new TextView(activity);
			tv_type.setSingleLine(true);
			// ellipsize当设置setSingleLine时,ellipsize才有作用.设置ellipsize的值，级文字过长显示方式
			tv_type.setEllipsize(TextUtils.TruncateAt.END);// 当文字在textView显示不全时在结尾显示省略符号"..."
			tv_type.setMaxEms(8);
			tv_type.setTextSize(20);
			tv_type.setTextColor(getResources().getColor(R.color.gray_dark));// 灰色
			tv_type.setText(bean.getCount() + "份" + ": " + bean.getTitle());
			dialog_linear_contiar.addView(tv_type, params);
		}

		// The total is shown as the double's text, so 25.5 shows as "总价: 25.5".
		dialog_tv_allmoney.setText("总价: " + allmonery);
		btn_cancell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(true);

		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Confirming submits the text_form built by the validation pass that opened this
				// dialog.
				Handin(text_form);
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	private void createForm(List<OrderBean> order_list) {
		// Iterates over a copy because entries are removed from order_list inside the loop, which
		// would otherwise throw ConcurrentModificationException.
		for (OrderBean orderBean : new ArrayList<OrderBean>(order_list)) {
			// Comparing the row count before and after viewFactory shows whether a row was added.
			// For example, types Text, Color, Date give two rows, and order_list ends as Text,
			// Date.
			int rows = view_map.size();
			if (orderBean != null && orderBean.getField() != null && orderBean.getType() != null) {
				viewFactory(orderBean);
			}
			// An entry that got no row has no value to submit.
			if (view_map.size() == rows) {
				order_list.remove(orderBean);
			}
		}

	}

	// 创建表单视图
	private void viewFactory(final OrderBean orderBean) {
		// Types are trimmed and matched ignoring case. Each branch gives the label a quarter of
		// the screen and the input 11/16: width 1080 gives 270 and, after integer division,
		// 1080/16*11 = 67*11 = 737.
		if (orderBean.getType().trim().equalsIgnoreCase("Date")) {
			LinearLayout liner_1 = (LinearLayout) activity
					.getLayoutInflater().inflate(R.layout.order_item_time_1,
							null);
			liner_1.setPadding(10, 5, 5, 5);
			final EditText order_time = new EditText(activity);
			TextView order_time_title = new TextView(activity);
			order_time_title.setTextColor(Color.BLACK);
			order_time_title.setTextSize(18);
			order_time_title.setEllipsize(TextUtils.TruncateAt.END);
			order_time_title.setSingleLine();
			LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
					parentWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
					parentWidth / 16 * 11, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			liner_1.addView(order_time_title, l1);
			liner_1.addView(order_time, l2);
			order_time_title.setText(orderBean.getField() + ":");
			// TYPE_NULL keeps the soft keyboard from editing the field. The value is filled in by
			// the date dialog from UtilsTool, shown when the field gains focus.
			order_time.setInputType(InputType.TYPE_NULL);
			order_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus)
						UtilsTool.showDatedialog(activity, order_time).show();
				}
			});

			Map<String, View> view_list = new HashMap<String, View>();
			view_list.put("Date", order_time);
			view_map.add(view_list);
			liner_container.addView(liner_1, l3);
		} else if (orderBean.getType().trim()
				.equalsIgnoreCase("Select")) {
			// Options come from the definition's comma-separated value, so "small,large" gives two
			// options.
			String value = orderBean.getValue().trim();
			final String[] values = value.split(",");
			Logg.showlog(values.length + "----------");
			LinearLayout liner_2 = (LinearLayout) activity
					.getLayoutInflater().inflate(R.layout.order_item_time_1,
							null);
			liner_2.setPadding(10, 5, 5, 5);
			TextView spinner_type_tv = new TextView(activity);
			final Spinner spinner_type = new Spinner(activity);
			spinner_type_tv.setTextColor(Color.BLACK);
			spinner_type_tv.setTextSize(18);
			spinner_type_tv.setEllipsize(TextUtils.TruncateAt.END);
			spinner_type_tv.setSingleLine();

			LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
					parentWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
					parentWidth / 16 * 11, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			liner_2.addView(spinner_type_tv, l1);
			liner_2.addView(spinner_type, l2);
			spinner_type_tv.setText(orderBean.getField() + ":");

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item, values);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_type.setAdapter(adapter);

			spinner_type.setVisibility(View.VISIBLE);
			// The tag starts at the first option, so an untouched spinner still submits a value.
			// It then follows each selection by index into values.
			spinner_type.setTag(values[0]);
			spinner_type
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							spinner_type
									.setTag(values[position]);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}

					});
			Map<String, View> view_list = new HashMap<String, View>();
			view_list.put("Select", spinner_type);
			view_map.add(view_list);
			liner_container.addView(liner_2, l3);
		} else if (orderBean.getType().trim()
				.equalsIgnoreCase("text")) {
			LinearLayout liner_3 = (LinearLayout) activity
					.getLayoutInflater().inflate(R.layout.order_item_time_1,
							null);
			liner_3.setPadding(10, 5, 5, 5);
			TextView order_person = new TextView(activity);
			EditText order_name_et = new EditText(activity);
			order_person.setTextColor(Color.BLACK);
			order_person.setTextSize(18);
			order_person.setEllipsize(TextUtils.TruncateAt.END);
			order_person.setSingleLine();
			LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
					parentWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
					parentWidth / 16 * 11, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			liner_3.addView(order_person, l1);
			liner_3.addView(order_name_et, l2);
			order_person.setText(orderBean.getField() + ":");
			Map<String, View> view_list = new HashMap<String, View>();
			view_list.put("text", order_name_et);
			view_map.add(view_list);
			liner_container.addView(liner_3, l3);
		}
	}

	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// When DemoApplication.PackWay is "Vertical", both header buttons are hidden. INVISIBLE
		// still keeps their space in the layout.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		// The title is the menu name of the module at position.
		tv_title.setText(Info.mLeftAppInfoList.getList().get(position)
				.getMenuName());
	}

}
