/*
 * Robolectric tests for the court overview area: its tiles, the location list, the wayfinding
 * screens and the court texts. Each test builds activities through start, clicks views and reads
 * the next started Intent through next. Both helpers, and module and afterProcessDeath, are static
 * so that CourtToolsTest can import them. The tests share the static Info.mLeftAppInfoList that
 * startApp fills. module looks up a menu's index in that list, and the activities receive that
 * index as their "position" extra.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 9: 本院概况 (sections, location list), wayfinding and the court texts. */
@RunWith(RobolectricTestRunner.class)
public class CourtOverviewTest extends ServerTest {

	/**
	 * startApp runs only while the static list is empty, so a list loaded earlier in the same
	 * process is reused here.
	 */
	@Before
	public void loadSetup() throws Exception {
		if (Info.mLeftAppInfoList == null) {
			startApp();
		}
	}

	/**
	 * Returns the index of the first menu whose name equals menuName, counted from 0 over
	 * Info.mLeftAppInfoList.
	 */
	static int module(String menuName) {
		int i = 0;
		for (LeftAppInfoBean m : Info.mLeftAppInfoList.getList()) {
			if (menuName.equals(m.getMenuName())) {
				return i;
			}
			i++;
		}
		// An unknown menu fails the test with the menu name as its message, rather than returning
		// an index that would open the wrong module.
		throw new AssertionError(menuName);
	}

	/**
	 * Returns the first Intent that activity a starts after this call's earlier reads, and
	 * consumes it from the shadow's queue.
	 */
	static Intent next(Activity a) throws Exception {
		// A one-slot array lets the lambda store the Intent it sees, because a lambda can only
		// capture effectively final locals.
		Intent[] it = new Intent[1];
		waitFor(() -> (it[0] = shadowOf(a).getNextStartedActivity()) != null);
		return it[0];
	}

	/**
	 * Builds c with an Intent that targets c and carries the extras, runs it through setup to the
	 * resumed state and returns the instance.
	 */
	static <T extends Activity> T start(Class<T> c, Intent extras) {
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras))
				.setup().get();
	}

	/**
	 * c as Android builds it again after the process died: the setup only in the saved state. It
	 * must show the header colour and the title.
	 */
	static void afterProcessDeath(Class<? extends Activity> c, Intent extras, String title) {
		// The list goes into the bundle under "MainBean" and the static is cleared, so the
		// activity can only get its setup from the saved state.
		Bundle saved = new Bundle();
		saved.putSerializable("MainBean", Info.mLeftAppInfoList);
		Info.mLeftAppInfoList = null;
		Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras))
				.setup(saved).get();
		// Info.mLeftAppInfoList was set to null above, so this line only passes if the activity
		// put the list back from the bundle.
		assertEquals(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getMod_top_bg()),
				((ColorDrawable) a.findViewById(R.id.top).getBackground()).getColor());
		assertEquals(title, ((TextView) a.findViewById(R.id.img_title)).getText().toString());
	}

	@Test
	public void overviewScreensComeBackAfterProcessDeath() {
		// Each screen is checked with its own title; the first one needs the module index, while
		// the second one needs no extras.
		afterProcessDeath(CouurtDescriptionActivity.class, position(module("本院概况")), "本院概况");
		afterProcessDeath(CourtDescription1Activity.class, new Intent(), "法院简介");
	}

	private static Intent position(int p) {
		return new Intent().putExtra("position", p);
	}

	@Test
	public void overviewTilesOpenTheirSections() throws Exception {
		CouurtDescriptionActivity a = start(CouurtDescriptionActivity.class, position(module("本院概况")));
		GridView grid = (GridView) a.findViewById(R.id.court_grid_view);
		waitFor(() -> grid.getAdapter() != null);
		// The overview module shows four tiles, and positions 0 to 3 are clicked in turn below.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent intro = next(a);
		assertEquals("法院简介", intro.getStringExtra("title"));
		// Each tile's Intent is read before the next click, so one tile's Intent cannot be
		// mistaken for another's.
		assertTrue(intro.getStringExtra("url").endsWith("ClassId=C0501"));
		grid.performItemClick(null, 1, 1);
		Intent org = next(a);
		assertEquals("组织结构", org.getStringExtra("title"));
		assertTrue(org.getStringExtra("url").endsWith("ClassId=C0502"));
		grid.performItemClick(null, 2, 2);
		Intent loc = next(a);
		assertEquals(CourtLocationActivity.class.getName(), loc.getComponent().getClassName());
		// The location tile passes a PclassBean under "ImgUrl" instead of a URL, and its class id
		// names the list to load.
		assertEquals("C0503", ((PclassBean) loc.getSerializableExtra("ImgUrl")).getClassId());
		grid.performItemClick(null, 3, 3);
		assertEquals(ChoosePlacesCourtActivity.class.getName(), next(a).getComponent().getClassName());

		// a class without an address (the second class of 诉讼工具) gives the toast
		CouurtDescriptionActivity b = start(CouurtDescriptionActivity.class, position(module("诉讼工具")));
		GridView grid2 = (GridView) b.findViewById(R.id.court_grid_view);
		waitFor(() -> grid2.getAdapter() != null);
		grid2.performItemClick(null, 1, 1);
		waitFor(() -> "暂无此数据...".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void locationListDrillsIntoRowTwoAndOpensRowPages() throws Exception {
		PclassBean tile = new PclassBean();
		tile.setClassId("C0503");
		String moduleid = Info.mLeftAppInfoList.getList().get(module("本院概况")).getModuleId();
		CourtLocationActivity a = start(CourtLocationActivity.class,
				new Intent().putExtra("ImgUrl", tile).putExtra("moduleid", moduleid));
		ListView list = (ListView) a.findViewById(R.id.panorama_listview);
		// The wait asks for more than two rows, so that the clicks at positions 1 and 3 below land
		// on loaded rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		list.performItemClick(null, 1, 1);
		assertEquals("交通路线", next(a).getStringExtra("titlename"));
		list.performItemClick(null, 3, 3); // row 2 (审判区域) loads its sub-list in place
		waitFor(() -> "第一审判庭".equals(row(list, 1)));
		// The sub-list has replaced the rows by now, so the same position starts a page instead of
		// loading a list.
		list.performItemClick(null, 3, 3);
		Intent page = next(a);
		assertEquals("第三审判庭", page.getStringExtra("titlename"));

		// The Intent is passed on unchanged, so the page gets exactly the extras that the list row
		// sent.
		Court_OrgAnd_Loc_Url_Activity p = start(Court_OrgAnd_Loc_Url_Activity.class, page);
		waitFor(() -> shadowOf((android.webkit.WebView) p.findViewById(R.id.court_web)).getLastLoadedUrl() != null);
		assertTrue(shadowOf((android.webkit.WebView) p.findViewById(R.id.court_web)).getLastLoadedUrl()
				.endsWith("ClassId=C0523"));
		assertEquals("第三审判庭", ((TextView) p.findViewById(R.id.conn_tv_title)).getText().toString());
	}

	/**
	 * Inflates the adapter's view for position and returns its tv_title text, without depending on
	 * what the ListView has laid out.
	 */
	private static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Reads the solid colour of a GradientDrawable background, so a view can be compared with a
	 * drawable resource.
	 */
	private static int color(View v) {
		return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
	}

	private static int color(Activity a, int drawable) {
		return ((GradientDrawable) a.getResources().getDrawable(drawable)).getColor().getDefaultColor();
	}

	@Test
	public void wayfindingBindsEveryButtonAndShowsTheRoute() throws Exception {
		ChoosePlacesCourtActivity sites = start(ChoosePlacesCourtActivity.class, new Intent());
		GridView grid = (GridView) sites.findViewById(R.id.court_grid_view);
		grid.performItemClick(null, 0, 0);
		assertEquals(ChoosePlaceActivity.class.getName(), next(sites).getComponent().getClassName());
		grid.performItemClick(null, 1, 1);
		assertEquals(ChooseThirdCourtActivity.class.getName(), next(sites).getComponent().getClassName());

		ChoosePlaceActivity main = start(ChoosePlaceActivity.class, new Intent());
		// The loop relies on the ids bt_1 to bt_35 being consecutive in R. Every button in that
		// range must have a click listener.
		for (int id = R.id.bt_1; id <= R.id.bt_35; id++) {
			assertTrue(main.findViewById(id).hasOnClickListeners());
		}
		((Button) main.findViewById(R.id.bt_29)).performClick();
		Intent room = next(main);
		assertEquals("29庭", room.getStringExtra("name"));
		NavigationActivity nav = start(NavigationActivity.class, room);
		assertEquals(color(nav, R.drawable.a29), color(nav.findViewById(R.id.gif)));
		assertEquals(color(nav, R.drawable.gifbg), color(nav.findViewById(R.id.bg)));
		// Moving the main looper on by one second runs the delayed step that swaps the background
		// to gifbg2.
		shadowOf(nav.getMainLooper()).idleFor(Duration.ofSeconds(1)); // then the upper floor
		assertEquals(color(nav, R.drawable.gifbg2), color(nav.findViewById(R.id.bg)));

		ChooseThirdCourtActivity third = start(ChooseThirdCourtActivity.class, new Intent());
		for (int id = R.id.bt_1; id <= R.id.bt_30; id++) {
			assertTrue(third.findViewById(id).hasOnClickListeners());
		}
		((Button) third.findViewById(R.id.bt_27)).performClick();
		Intent hall = next(third);
		assertEquals("2中庭", hall.getStringExtra("name"));
		NavigationThirdActivity nav3 = start(NavigationThirdActivity.class, hall);
		assertEquals(color(nav3, R.drawable.c2_zhong), color(nav3.findViewById(R.id.gif)));
		// This screen's background is a bitmap, so the test only checks that a bitmap is present,
		// not a colour.
		assertTrue(((BitmapDrawable) ((ImageView) nav3.findViewById(R.id.bg)).getDrawable()).getBitmap() != null);
	}

	@Test
	public void courtTextsComeFromRaw() throws Exception {
		CourtDescription1Activity intro = start(CourtDescription1Activity.class, new Intent());
		assertEquals("法院简介", ((TextView) intro.findViewById(R.id.img_title)).getText().toString());
		assertTrue(((TextView) intro.findViewById(R.id.img_quanjing)).getText().toString()
				.startsWith("本院简介\n\n北京市第一中级人民法院"));
		// Positions 1 to 7 each open one court, and each text must begin with that screen's title
		// followed by a newline.
		for (int p = 1; p <= 7; p++) {
			CourtOrganizationActivity org = start(CourtOrganizationActivity.class, position(p));
			String title = ((TextView) org.findViewById(R.id.conn_tv_title)).getText().toString();
			String text = ((TextView) org.findViewById(R.id.tv_main)).getText().toString();
			assertTrue(title.startsWith("北京市"));
			assertTrue(p + " " + title, text.startsWith(title + "\n"));
		}
	}
}
