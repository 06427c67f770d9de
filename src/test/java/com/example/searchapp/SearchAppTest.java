/*
 * Checks the app detail screen, the result rows and the home grid of the search app.
 * ResoultDetailActivity is started with an AppBean under "name" and a position string. It loads
 * its detail from the server, and open treats the size text "3.2M" as the sign that the load has
 * finished. Position "2" shows the company layout with screenshots and the reply's phone number.
 * Any other position shows the AppBean's own number on a dial button. The adapter tests build rows
 * directly from beans in a plain activity, with no server involved.
 */
package com.example.searchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.ServerTest;
import com.example.searchapp.adapter.MainChoiceAdapter;
import com.example.searchapp.adapter.SearchAdapter;
import com.example.searchapp.bean.AppBean;
import com.example.searchapp.bean.ResoultMapBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Extends ServerTest, so every detail screen here loads from the test server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAppTest extends ServerTest {

	/**
	 * Sets a phone number different from the server's, so the tests can tell which source a shown
	 * number came from.
	 */
	private ResoultDetailActivity open(String position) throws Exception {
		AppBean app = new AppBean();
		app.setName("北京一中院");
		app.setTel("010-60000009");
		app.setIntro("法院信息");
		Intent intent = new Intent().putExtra("name", app).putExtra("position", position);
		final ResoultDetailActivity a = Robolectric.buildActivity(ResoultDetailActivity.class, intent).setup().get();
		// The size field is filled only from the reply. Waiting on it means every other field from
		// the same reply is already shown.
		waitFor(() -> "3.2M".equals(((TextView) a.findViewById(R.id.result_tv_lager)).getText().toString()));
		return a;
	}

	/** The detail comes from PRODUCT_DETAIL; "2" shows the company layout with its screenshots, and download opens the apk. */
	@Test
	public void detailCompanyLayoutAndDownload() throws Exception {
		ResoultDetailActivity a = open("2");
		// The reply's number replaces the "010-60000009" set on the AppBean in open.
		assertEquals("010-60000000", ((TextView) a.findViewById(R.id.result_detail_phone)).getText().toString());
		// One child for each screenshot in the reply.
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.result_detail_liner_layout)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout).getVisibility());
		a.findViewById(R.id.resut_btn_down_load).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download button opens the apk address taken from the reply.
		assertEquals("http://127.0.0.1:8089/court/www/fyapp.apk", view.getDataString());
	}

	/** Any other position shows the contact layout: the app's number on the button, which dials it. */
	@Test
	public void detailContactLayoutDials() throws Exception {
		ResoultDetailActivity a = open("1");
		assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());
		TextView phone = (TextView) a.findViewById(R.id.result_btn_phone);
		// In this layout the button shows the AppBean's own number, not the reply's.
		assertEquals("010-60000009", phone.getText().toString());
		phone.performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-60000009", dial.getDataString());
	}

	/** A detail the server doesn't know: the loading dialog closes, and download does nothing. */
	@Test
	public void detailFailedLoadClosesDialog() throws Exception {
		// Has no phone number or intro, and its name has no match on the server.
		AppBean app = new AppBean();
		app.setName("无此应用");
		final ResoultDetailActivity a = Robolectric.buildActivity(ResoultDetailActivity.class,
				new Intent().putExtra("name", app).putExtra("position", "2")).setup().get();
		// Waits for any toast, which here marks the end of the failed load.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(((Dialog) ReflectionHelpers.getField(a, "dialog")).isShowing());
		a.findViewById(R.id.resut_btn_down_load).performClick();
		// With no detail loaded, the click starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** A result row: its rating lights that many stars (truncated), a missing price shows ￥-, and the row dials. */
	@Test
	public void searchRowRatingPriceAndDial() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ResoultMapBean bean = new ResoultMapBean();
		bean.setName("北京一中院");
		bean.setAddress("市区法院路1号");
		bean.setTelephone("010-60000000");
		// The distance field holds a JSON string. Its rating 4.7 is cut to 4, so stars 1 to 4
		// light and star 5 stays grey. The distance 120 is shown with a 米 suffix.
		bean.setDistance("{\"overall_rating\":\"4.7\",\"distance\":\"120\"}");
		View row = new SearchAdapter(a, Arrays.asList(bean)).getView(0, null, new LinearLayout(a));
		assertEquals("120米", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		// No price was set on the bean.
		assertEquals("￥-", ((TextView) row.findViewById(R.id.result_tv_price)).getText().toString());
		assertEquals(R.drawable.stor_red, shadowOf(row.findViewById(R.id.result_tv_star_4).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.stor_gray, shadowOf(row.findViewById(R.id.result_tv_star_5).getBackground()).getCreatedFromResId());
		// Dials the bean's own telephone number.
		row.findViewById(R.id.make_phone).performClick();
		assertEquals("tel:010-60000000", shadowOf(a).getNextStartedActivity().getDataString());
	}

	/** The home grid gives each category its own icon, by position. */
	@Test
	public void mainGridIconsByPosition() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(a);
		MainChoiceAdapter adapter = new MainChoiceAdapter(a, grid);
		adapter.setDatas(Arrays.asList("机票", "加油"));
		// Position 1 gets the second label and that position's icon.
		View cell = adapter.getView(1, null, grid);
		assertEquals("加油", ((TextView) cell.findViewById(R.id.main_item_grid_1_tv)).getText().toString());
		assertEquals(R.drawable.icon_oil, shadowOf(cell.findViewById(R.id.main_item_grid_1_img).getBackground()).getCreatedFromResId());
	}
}
