/*
 * Exercises the booking and food-order flows against the server ServerTest starts. The form
 * fragments are placed in the home screen's centre frame, prompt for login until the member's
 * flags are written to shared preferences, then load their fields from the server and submit once
 * every field is filled. Other tests call the server directly through NetTool and the parsers to
 * place orders for a given member or read a member's messages, then open the order detail screen
 * and press pay. Recreation through no-arg constructors with saved state, while offline, checks
 * that module, title and total survive and that a missing form is reported.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.MsgBean;
import com.bramefen.app.advanced.bean.OrderHandBean;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.MyMsgParser;
import com.bramefen.app.advanced.parser.Order_Food_Online_parser;
import com.bramefen.app.advanced.parser.Order_parser;
import com.bramefen.app.advanced.parser.SendOrderFoodOnlineParser;
import com.bramefen.app.advanced.parser.SendOrderParser;
import com.bramefen.app.advanced.tool.Info;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.pay.PartnerConfig;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Issue 12: booking form, food order, order detail and payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {

	/**
	 * The controller, not just the activity, is kept so tests can pause and resume the home screen
	 * to make fragments re-check the login, and deliver new intents to it.
	 */
	private ActivityController<SlidingActivity> home;

	@Before
	public void loadSetup() throws Exception {
		home = startApp();
	}

	/** The login state as LoginActivity stores it (demo member M1). */
	private static void logIn() {
		// commit writes synchronously, so the very next resume already sees the member as logged
		// in.
		for (String file : new String[] { "person_info", "login" }) {
			RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit()
					.putBoolean("isLogin", true).putString("userId", "M1").commit();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The positive button is clicked and the main looper idled, so whatever the click posts has
	 * run before the next assertion.
	 */
	private static void ok(Dialog d) {
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Fills the server's form: text fields typed, the Date field through its date and time dialogs. */
	private static void fill(LinearLayout form) {
		for (int i = 0; i < form.getChildCount(); i++) {
			// Each form row is a group whose second child is the input; the first is taken as its
			// label.
			View input = ((ViewGroup) form.getChildAt(i)).getChildAt(1);
			if (input instanceof Spinner) {
				((Spinner) input).setSelection(1);
			} else if (((EditText) input).getInputType() == InputType.TYPE_NULL) {
				input.requestFocus();
				((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 31);
				ok(ShadowDialog.getLatestDialog());
				((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(12, 30);
				ok(ShadowDialog.getLatestDialog());
				assertEquals("2030-01-31 12:30", ((EditText) input).getText().toString());
			} else {
				((EditText) input).setText(i == 0 ? "张三" : "13800000000");
			}
		}
		idle();
	}

	private LinearLayout open(MiddleFragment f) {
		home.get().getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, f).commit();
		// Pending transactions are executed so the fragment's view exists before its form
		// container is looked up.
		home.get().getSupportFragmentManager().executePendingTransactions();
		idle();
		return (LinearLayout) f.getView().findViewById(R.id.liner_contior);
	}

	@Test
	public void bookingFormAsksForLoginThenBooks() throws Exception {
		Order_2Fragment f = new Order_2Fragment(0);
		LinearLayout form = open(f);
		// With no member logged in the first dialog is the login prompt, and accepting it starts
		// LoginActivity.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());

		logIn();
		// Pausing and resuming makes the fragment re-check the login; the server's form then
		// arrives as four rows.
		home.pause().resume();
		waitFor(() -> form.getChildCount() == 4);
		f.getView().findViewById(R.id.order_bt).performClick();
		// Submitting before any field is filled only toasts and sends nothing.
		assertEquals("亲！请填写完整!", ShadowToast.getTextOfLatestToast());
		fill(form);
		f.getView().findViewById(R.id.order_bt).performClick();
		waitFor(() -> ShadowToast.showedToast("预定成功"));
		// stored under the member who logged in at the prompt: its notice goes to M1 alone, not to everyone
		assertTrue(messages("M1").contains("预约已提交"));
		assertFalse(messages("M2").contains("预约已提交"));
	}

	/** The message centre's list of a member, as the server answers MSG_LIST. */
	private String messages(String member) throws Exception {
		// A one-element array lets the lambda hand the answer back; the wait below ends when it is
		// set.
		final MsgBean[] m = new MsgBean[1];
		NetTool.netWork(e -> m[0] = (MsgBean) e, new MyMsgParser("AP0568937301", member), null, home.get());
		waitFor(() -> m[0] != null);
		return JSON.toJSONString(m[0].getMsglistBean());
	}

	@Test
	public void bookingRequestCarriesTheFormAsValidJson() throws Exception {
		List<OrderHandBean> form = new ArrayList<OrderHandBean>();
		OrderHandBean field = new OrderHandBean();
		field.setField("预约事项");
		field.setValue("约见\"法官\"");
		form.add(field);
		// Pretty-printed JSON with quotes inside a value; the request must carry it unchanged as
		// "Form" after parsing, so its escaping has to be right.
		String text = JSON.toJSONString(form, true);
		JSONObject sent = new JSONObject(new SendOrderParser("AP0568937301", "MD0568937301", text, "M1").getSendJson());
		assertEquals(text, sent.getString("Form"));
	}

	@Test
	public void foodOrderFromTheCartOpensTheOrder() throws Exception {
		ShoppingCarGood c = new ShoppingCarGood();
		c.setShopping_id("G001");
		c.setTitle("工作餐A套餐");
		c.setCount(2);
		// The cart line is saved to the local database first; the new intent with "sum" and
		// "count" then brings up the food order fragment in the centre frame.
		FinalDb.create(RuntimeEnvironment.getApplication()).save(c);
		home.newIntent(new Intent(home.get(), SlidingActivity.class).putExtra("sum", "30.0").putExtra("count", 2));
		idle();
		OrderFood_Online_Fragment f = (OrderFood_Online_Fragment) home.get().getSupportFragmentManager()
				.findFragmentById(R.id.center_frame);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
		logIn();
		home.pause().resume();
		LinearLayout form = (LinearLayout) f.getView().findViewById(R.id.liner_contior);
		waitFor(() -> form.getChildCount() == 4);
		fill(form);
		f.getView().findViewById(R.id.order_bt).performClick();

		Dialog confirm = ShadowDialog.getLatestDialog();
		ViewGroup lines = (ViewGroup) confirm.findViewById(R.id.order_food_online_dialog_linear_contiar);
		// The confirm dialog lists form values before cart lines: row 3 is the chosen Select
		// option, row 4 the cart line as count and title, "2份".
		assertEquals("用餐方式: 外带", ((TextView) lines.getChildAt(3)).getText().toString());
		assertEquals("2份: 工作餐A套餐", ((TextView) lines.getChildAt(4)).getText().toString());
		confirm.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();

		waitFor(() -> ShadowToast.showedToast("信息已经提交,不能重复提交"));
		// After the success alert is accepted, the detail screen is started with an order id
		// beginning with "D".
		assertEquals("预定成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ok(ShadowAlertDialog.getLatestAlertDialog());
		Intent detail = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(OrderFood_Online_DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("OrderId").startsWith("D"));
		// the order is the member's: paying it reaches the payment service, which answers unpaid
		OrderFood_Online_DetailActivity order = Robolectric.buildActivity(OrderFood_Online_DetailActivity.class, detail).setup().get();
		ViewGroup shown = (ViewGroup) order.findViewById(R.id.order_food_online_detail_linear_contiar);
		waitFor(() -> shown.getChildCount() > 0);
		order.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		// The shared payMoney holds the amount sent to payment, here the "30.0" sum from the
		// intent.
		assertEquals("30.0", PartnerConfig.payMoney);
	}

	private static void offline() {
		// A null active network makes the device look offline to the app.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** A form reply with an entry of a type no field is made for, one without a type and one without a name, amid the fields. */
	private static final String FORM = "[{\"Field\":\"姓名\",\"Type\":\"text\"},{\"Field\":\"附件\",\"Type\":\"File\"},"
			+ "{\"Field\":\"备注\"},{\"Type\":\"text\"},{\"Field\":\"联系电话\",\"Type\":\"text\"},{\"Field\":\"日期\",\"Type\":\"Date\"},"
			+ "{\"Field\":\"方式\",\"Type\":\"Select\",\"Value\":\"堂食,外带\"}]";

	/** Recreates the fragment as the system does: through its no-arg constructor, with the first one's saved state, offline. */
	private <T extends MiddleFragment> LinearLayout recreate(T first, T again) {
		// The first fragment loads online; its saved state is given to the second, and going
		// offline keeps the second from fetching a form, so only restored state can supply its
		// module.
		logIn();
		open(first);
		again.setInitialSavedState(home.get().getSupportFragmentManager().saveFragmentInstanceState(first));
		offline();
		LinearLayout form = open(again);
		connectWifi();
		// no form came: the button reports it
		again.getView().findViewById(R.id.order_bt).performClick();
		assertEquals("您输入的信息不符合要求！", ShadowToast.getTextOfLatestToast());
		return form;
	}

	@Test
	public void bookingFormKeepsItsModuleAndSubmitsOnlyItsFields() throws Exception {
		Order_2Fragment f = new Order_2Fragment();
		LinearLayout form = recreate(new Order_2Fragment(2), f);
		// The private moduleId, read by reflection, must equal menu entry 2's module id, so the
		// index given to the first fragment survived saved state.
		assertEquals(Info.mLeftAppInfoList.getList().get(2).getModuleId(), ReflectionHelpers.getField(f, "moduleId"));
		// FORM is fed straight to the fragment's callback: of its 7 entries the File one, the one
		// without a type and the one without a name are dropped, leaving 4 rows for fill.
		f.back.netTaskResultInterface(new Order_parser("", "", "1", "10").jsonParser(FORM));
		fill(form);
		f.getView().findViewById(R.id.order_bt).performClick();
		waitFor(() -> ShadowToast.showedToast("预定成功"));
	}

	@Test
	public void foodOrderKeepsItsModuleAndTotalAndSubmitsOnlyItsFields() throws Exception {
		OrderFood_Online_Fragment f = new OrderFood_Online_Fragment();
		LinearLayout form = recreate(new OrderFood_Online_Fragment(2, 30.0, 2), f);
		assertEquals(Info.mLeftAppInfoList.getList().get(2).getMenuName(), MiddleFragment.tv_title.getText().toString());
		f.back.netTaskResultInterface(new Order_Food_Online_parser("", "").jsonParser(FORM));
		fill(form);
		f.getView().findViewById(R.id.order_bt).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		ViewGroup lines = (ViewGroup) confirm.findViewById(R.id.order_food_online_dialog_linear_contiar);
		// Row 1 is the phone field, showing that the three dropped entries made no rows before it.
		assertEquals("联系电话: 13800000000", ((TextView) lines.getChildAt(1)).getText().toString());
		// The 30.0 total passed to the first fragment's constructor survives into the recreated
		// one's confirm dialog.
		assertEquals("总价: 30.0", ((TextView) confirm.findViewById(R.id.order_food_online_dialog_tv_allmoney)).getText().toString());
	}

	/** Places an order for the cart lines as the food order form does; returns its id. */
	private String order(String member) throws Exception {
		// Two cart lines; with one form field, the detail screen shows five rows: order id, time,
		// the field and each goods.
		String goods = "[{\"id\":\"G001\",\"num\":\"2\"},{\"id\":\"G003\",\"num\":\"1\"}]";
		String form = "[{\"field\":\"姓名\",\"value\":\"张三\"}]";
		final EntityAddComment[] r = new EntityAddComment[1];
		NetTool.netWork(e -> r[0] = (EntityAddComment) e, new SendOrderFoodOnlineParser("AP0568937301",
				"MD0568937334", form, member, goods, "40.0", "1", ""), null, home.get());
		waitFor(() -> r[0] != null);
		return r[0].getOrderId();
	}

	private OrderFood_Online_DetailActivity detail(String orderId) throws Exception {
		// The detail waits until exactly five rows are shown, so callers see the finished layout.
		Intent i = new Intent().putExtra("OrderId", orderId).putExtra("allmoney", 40.0).putExtra("allcount", 3);
		OrderFood_Online_DetailActivity a = Robolectric.buildActivity(OrderFood_Online_DetailActivity.class, i)
				.setup().get();
		ViewGroup lines = (ViewGroup) a.findViewById(R.id.order_food_online_detail_linear_contiar);
		waitFor(() -> lines.getChildCount() == 5);
		return a;
	}

	@Test
	public void orderDetailShowsTheOrderAndNamesEachGoods() throws Exception {
		String id = order("M1");
		ViewGroup lines = (ViewGroup) detail(id).findViewById(R.id.order_food_online_detail_linear_contiar);
		String[] want = { "订单号：" + id, null, "姓名: 张三", "2份: 工作餐A套餐", "1份: 水果拼盘" };
		for (int i = 0; i < want.length; i++) {
			String shown = ((TextView) lines.getChildAt(i)).getText().toString();
			// A null entry marks the order time row, checked only by its prefix because the time
			// varies; the shown text is the failure message.
			assertTrue(shown, want[i] == null ? shown.startsWith("下单时间：") : want[i].equals(shown));
		}
	}

	@Test
	public void payNowPaysOnlyTheServersOrderAndThePaymentStaysUnpaid() throws Exception {
		logIn();
		OrderFood_Online_DetailActivity mine = detail(order("M1"));
		mine.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("40.0", PartnerConfig.payMoney);

		// Both are cleared so the checks below cannot pass on values left by the first payment.
		ShadowToast.reset();
		PartnerConfig.payMoney = null;
		OrderFood_Online_DetailActivity other = detail(order("M2"));
		other.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		// The M2 order, opened while M1 is logged in, ends with its dialog closed, no toast and
		// nothing passed to payment.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(null, PartnerConfig.payMoney);
	}

	@Test
	public void payBeforeTheOrderDetailCameSaysThereIsNone() throws Exception {
		logIn();
		String id = order("M1");
		// Offline while the screen is built, so the order detail never loads; reconnecting before
		// the tap shows the toast comes from the missing detail, not from the network.
		offline();
		OrderFood_Online_DetailActivity a = Robolectric.buildActivity(OrderFood_Online_DetailActivity.class,
				new Intent().putExtra("OrderId", id)).setup().get();
		connectWifi();
		a.findViewById(R.id.order_food_online_dialog_btn_sure).performClick();
		assertEquals("亲！暂无订单详情！", ShadowToast.getTextOfLatestToast());
	}
}
