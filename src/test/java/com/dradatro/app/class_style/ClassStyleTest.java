/*
 * Checks the download list and the supply/demand publishing form against the test server, inside
 * the activity that startApp opens before each test. The downloads helper must wait for the first
 * page to arrive before it builds DownLoadContentStyle1. The view takes its row and banner lists
 * from that reply, and the returned ListView serves both list tests. The publishing test follows
 * the form in order: validation toasts, the city picker, the date picker, photo upload, and a
 * final submit. The city choice comes back through the static Info.province and Info.city.
 */
package com.dradatro.app.class_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bramefen.app.advanced.CitiesActivity;
import com.bramefen.app.advanced.DownLoadInfoActivity;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.ServerTest;
import com.bramefen.app.advanced.UpLoadPhotoActivity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.DownLoadListBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.WheelView;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.DownLoadListParser;
import com.bramefen.app.advanced.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 12: the download list and the supply/demand publishing form. */
@RunWith(RobolectricTestRunner.class)
public class ClassStyleTest extends ServerTest {

	private Activity host;

	@Before
	public void loadSetup() throws Exception {
		host = startApp().get();
	}

	/** The download module's first page, fetched as a caller does, shown in the download list view. */
	private ListView downloads() throws Exception {
		// A one-element array lets the lambda hand back the bean. It stays null until the callback
		// runs.
		final ClassBeanList[] first = new ClassBeanList[1];
		NetTool.netWork(e -> first[0] = (ClassBeanList) e,
				new DownLoadListParser("MD0568937330", "C3001", "1", "10"), null, host);
		// Building the view before the reply arrives would pass null lists to the constructor.
		waitFor(() -> first[0] != null);
		BaseView view = new DownLoadContentStyle1("MD0568937330", host, "C3001", 1,
				first[0].getDown_list(), first[0].getBanner_list()).loadView(null);
		host.setContentView(view.mainView);
		return (ListView) view.mainView.findViewById(R.id.listview);
	}

	@Test
	public void downloadListRowOpensTheDownloadDetail() throws Exception {
		ListView list = downloads();
		ListAdapter rows = list.getAdapter();
		assertEquals(12, rows.getCount()); // pull header, 10 rows, load-more footer
		// Position 0 is the pull header, so position 1 is the first data row, DL001.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(host).getNextStartedActivity();
		assertEquals(DownLoadInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("DL001", ((DownLoadListBean) open.getSerializableExtra("productDetail")).getDownloadId());
	}

	@Test
	public void downloadListLoadsTheNextPage() throws Exception {
		ListView list = downloads();
		// The footer is the last position, 12 - 1 = 11. Its first child is the element that takes
		// the load-more click.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		// The second page adds a single row, taking the count from 12 to 13.
		waitFor(() -> list.getAdapter().getCount() == 13);
		((ViewGroup) footer).getChildAt(0).performClick();
		// The second click finds no more rows. The only sign of this is the toast, and the row
		// count stays at 13.
		waitFor(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, list.getAdapter().getCount());
	}

	/**
	 * Builds one publishing class from an id and a name, the only two fields the form is given
	 * here.
	 */
	private static PclassBean cls(String id, String name) {
		PclassBean c = new PclassBean();
		c.setClassId(id);
		c.setClassName(name);
		return c;
	}

	@Test
	public void publishSupplyWithCityAndEndDate() throws Exception {
		List<PclassBean> classes = new ArrayList<PclassBean>();
		classes.add(cls("0", "全部"));
		classes.add(cls("C3501", "供应"));
		classes.add(cls("C3502", "需求"));
		classes.add(cls("", "发布"));
		BaseView view = new SendOpportunitView(host, "MD0568937335", classes).loadView(null);
		host.setContentView(view.mainView);
		View v = view.mainView;

		// Every field is empty at this click. The toast names the company field, so the company is
		// checked first.
		v.findViewById(R.id.send_bt).performClick();
		assertEquals("发布企业不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.send_et_company)).setText("便民服务部");
		((EditText) v.findViewById(R.id.send_et_phone)).setText("1380000");
		((EditText) v.findViewById(R.id.send_et_title)).setText("提供复印服务");
		((EditText) v.findViewById(R.id.send_et_content)).setText("诉讼服务中心旁提供复印服务。");
		// All four text fields are now filled, but the seven-digit phone fails the 11-digit check.
		v.findViewById(R.id.send_bt).performClick();
		assertEquals("用户名由11位手机号码组成", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.send_et_phone)).setText("13800000002");

		// city: the picker's wheels come from CIty.db, the choice comes back through its callback
		EditText city = (EditText) v.findViewById(R.id.send_city_title);
		// The picker opens when the city field gains focus, not when it is clicked.
		city.requestFocus();
		Intent pick = shadowOf(host).getNextStartedActivity();
		assertEquals(CitiesActivity.class.getName(), pick.getComponent().getClassName());
		// Built from the started intent, so the picker gets the extras the form sent.
		CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, pick).setup().get();
		// The wheels are filled later, so the test waits until the city wheel has an adapter.
		waitFor(() -> ((WheelView) cities.findViewById(R.id.city)).getAdapter() != null);
		assertEquals(8, ((WheelView) cities.findViewById(R.id.country)).getAdapter().getItemsCount());
		// Confirms without turning any wheel. The picker writes Info.province and Info.city, and
		// the field shows them joined by one space.
		cities.findViewById(R.id.city_ok).performClick();
		assertEquals("河北省", Info.province);
		assertEquals("河北省 " + Info.city, city.getText().toString());

		EditText end = (EditText) v.findViewById(R.id.send_et_time_end);
		// Focusing the end-date field opens a DatePickerDialog, which becomes the latest dialog.
		end.requestFocus();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so month 0 here is shown as "01" in the field.
		date.updateDate(2030, 0, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the queued work from the button click run before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2030-01-31", end.getText().toString());

		v.findViewById(R.id.send_img_upload).performClick();
		assertEquals(UpLoadPhotoActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		// This submit passes every check, and the success toast is the only result awaited.
		v.findViewById(R.id.send_bt).performClick();
		waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
