/*
 * Hosts fragments in a bare ParentActivity after loading the left menu from the server into the
 * shared Info.mLeftAppInfoList, so each test can find its module entries by menu id. Each fragment
 * is added to the activity's content view and its view read at once. Tests cover the about card's
 * dial prompt, the pages the single-page and Weibo fragments load, the title kept across
 * recreation, and links that no app can open.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.LeftParser;
import com.bramefen.app.advanced.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fragments nothing in the tree creates, hosted as a screen would host them. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneFragmentsTest extends ServerTest {
	private ParentActivity host;

	@Before
	public void loadMenu() throws Exception {
		host = Robolectric.buildActivity(ParentActivity.class).setup().get();
		// Clearing the shared list first makes the wait below end only on this test's fresh
		// answer, not on a list left by an earlier test.
		Info.mLeftAppInfoList = null;
		NetTool.netWork((BaseEntity e) -> Info.mLeftAppInfoList = (LeftAppInfoList) e, new LeftParser(host.getString(R.string.app_id)), null, host);
		waitFor(() -> Info.mLeftAppInfoList != null);
	}

	private Fragment show(Fragment f) {
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// Pending transactions are executed so getView is non-null as soon as show returns.
		host.getSupportFragmentManager().executePendingTransactions();
		return f;
	}

	private int entry(String menuId) {
		// The scan has no bound, so an unknown menu id throws IndexOutOfBoundsException rather
		// than returning.
		for (int i = 0;; i++) {
			if (Info.mLeftAppInfoList.getList().get(i).getMenuId().equals(menuId)) {
				return i;
			}
		}
	}

	private static String url(Fragment f) {
		return shadowOf((WebView) f.getView().findViewById(R.id.lottery_web)).getLastLoadedUrl();
	}

	/** The contact card from ABOUT_US; a tap on the mobile number asks first, then dials it. */
	@Test
	public void aboutUsCardAndDial() throws Exception {
		Fragment f = show(new AboutUsFragment());
		TextView mobile = (TextView) f.getView().findViewById(R.id.company_mobile);
		// The card is filled from a server reply, so the test waits for the mobile number before
		// reading any field.
		waitFor(() -> "13800000003".equals(mobile.getText().toString()));
		assertEquals("北京-北京", ((TextView) f.getView().findViewById(R.id.suozaidi)).getText().toString());
		mobile.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认拨打该电话13800000003", shadowOf(ask).getMessage().toString());
		// Accepting the prompt starts a dial intent for the number, not a direct call.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000003", dial.getDataString());
	}

	/** MD005 opens the module's wap page under main_url, MD012 the page its EXT_LINK reply names; Weibo its own page. */
	@Test
	public void webPages() throws Exception {
		int md005 = entry("MD005");
		Fragment page = show(SingleFragment.newInstance(md005));
		// This page's URL is built from main_url and the module id alone, so it is read without
		// waiting.
		assertEquals("http://" + host.getString(R.string.main_url) + "Wap/Page.php?Mid="
				+ Info.mLeftAppInfoList.getList().get(md005).getModuleId(), url(page));
		Fragment link = show(SingleFragment.newInstance(entry("MD012")));
		// MD012's URL comes from a server reply, so its load is waited for.
		waitFor(() -> url(link) != null);
		assertEquals("http://127.0.0.1:8089/court/www/site.html", url(link));
		Fragment weibo = show(new CourtSinaWeiBoFragment(2));
		assertTrue(url(weibo).startsWith("http://weibo."));
		assertEquals(Info.mLeftAppInfoList.getList().get(2).getMenuName(), MiddleFragment.tv_title.getText().toString());
		// Created through the no-arg constructor and given the saved state, the new fragment must
		// restore the same menu title as entry 2.
		Fragment again = Fragment.instantiate(host, CourtSinaWeiBoFragment.class.getName());
		again.setInitialSavedState(host.getSupportFragmentManager().saveFragmentInstanceState(weibo));
		show(again);
		assertEquals(Info.mLeftAppInfoList.getList().get(2).getMenuName(), MiddleFragment.tv_title.getText().toString());
	}

	/** A video or document link that no app on the device opens leaves the page on screen. */
	@Test
	public void linksNoAppOpensKeepThePage() throws Exception {
		// With activity checking on, starting an intent that no activity resolves fails, so these
		// links exercise the case where nothing opens them; the page must stay resumed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Fragment page = show(SingleFragment.newInstance(entry("MD005")));
		WebView web = (WebView) page.getView().findViewById(R.id.lottery_web);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, "http://127.0.0.1:8089/court/www/video/trial.mp4");
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/court/www/video/live.m3u8"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/court/www/files/rules.pdf"));
		assertTrue(page.isResumed());
	}
}
