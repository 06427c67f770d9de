/*
 * Drives the nearby-services screen under Robolectric: each test opens it from the home menu or
 * builds it directly, lets a location fix arrive from the "baidu.location" system property, then
 * runs searches and checks the markers, popups and screens that follow. The static helpers read
 * the map's overlays by marker title; per the assertions, "-1" sits at the fix and "-2" opens the
 * court's details. The property is set before and cleared after every test, and all waits go
 * through waitFor because fixes and search answers arrive off the main thread.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.bramefen.app.advanced.bean.CourtSearchResultBean;
import com.bramefen.app.advanced.tool.Info;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends ServerTest {

	/**
	 * Home screen from startApp, already showing its main fragment; openNearby clicks its left
	 * menu and reads the activity it starts.
	 */
	private SlidingActivity home;

	@Before
	public void loadSetup() throws Exception {
		// Set before startApp so the first fix the app asks for is this point; e.g. the "-1"
		// marker must land at latitude 39.9085.
		System.setProperty("baidu.location", "39.9085,116.2310");
		home = startApp().get();
	}

	@After
	public void clearFix() {
		// Cleared so a test that moved the fix cannot hand its position to the next test.
		System.clearProperty("baidu.location");
	}

	private static BaiduMap map(NearActivity a) {
		return ((MapView) a.findViewById(R.id.bmapView)).getMap();
	}

	/**
	 * Every overlay is cast to Marker, so any other overlay type on the map would throw here; a
	 * null title returns all markers, including "-1" and "-2".
	 */
	private static List<Marker> markers(NearActivity a, String title) {
		List<Marker> found = new ArrayList<Marker>();
		for (Overlay o : map(a).getOverlays()) {
			if (title == null || title.equals(((Marker) o).getTitle())) {
				found.add((Marker) o);
			}
		}
		return found;
	}

	/** The shown popup: the stand-in map puts the InfoWindow's view in the MapView. */
	private static Button popup(NearActivity a) {
		// The last child is read, so when several popups have been added the newest one is
		// returned.
		MapView view = (MapView) a.findViewById(R.id.bmapView);
		return (Button) view.getChildAt(view.getChildCount() - 1);
	}

	private static void search(NearActivity a, int button) throws Exception {
		// Counting shown dialogs first makes the wait end only after a new dialog appeared and the
		// latest one was dismissed, meaning the answer was handled; a search that shows no dialog
		// times out after waitFor's 10 seconds.
		int before = ShadowDialog.getShownDialogs().size();
		a.findViewById(button).performClick();
		waitFor(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getLatestDialog().isShowing());
	}

	private NearActivity openNearby() throws Exception {
		int pos = 0;
		// The entry is found by its menu name, not a fixed index; if the menu lacks it the loop
		// runs off the list and throws IndexOutOfBoundsException.
		while (!"周边服务".equals(Info.mLeftAppInfoList.getList().get(pos).getMenuName())) {
			pos++;
		}
		((ListView) home.findViewById(R.id.left_menu_list)).performItemClick(null, pos, pos);
		// The menu tap first asks for location permission; only the positive button leads to
		// NearActivity, which Robolectric records but does not launch, so it is built by hand from
		// the recorded intent.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否允许\"北京一中院\"获取您当前的位置？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent it = shadowOf(home).getNextStartedActivity();
		assertEquals(NearActivity.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(NearActivity.class, it).setup().get();
	}

	@Test
	public void nearbyLocatesSearchesFiltersAndRelocates() throws Exception {
		NearActivity near = openNearby();
		ProgressDialog locating = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在定位...", shadowOf(locating).getMessage().toString());
		// The fix is handled asynchronously; the "-1" marker appearing is the signal, and the
		// locating dialog must already be gone by then.
		waitFor(() -> !markers(near, "-1").isEmpty());
		assertFalse(locating.isShowing());
		assertEquals(1, markers(near, "-2").size());
		Marker me = markers(near, "-1").get(0);
		assertEquals(39.9085, me.getPosition().latitude, 1e-9);
		assertEquals(116.2310, map(near).getMapStatus().target.longitude, 1e-9);

		// banks within 3000 m of the fix: three of the four in the data
		search(near, R.id.baidu_bank);
		// Counting all markers with a null title gives 3, equal to the banks alone, so the "-1"
		// and "-2" markers are no longer on the map after a search.
		assertEquals(3, markers(near, null).size());
		// police: four within range, two dropped by the app's name filter
		search(near, R.id.baidu_police);
		assertEquals(2, markers(near, null).size());

		// relocate far from every place: new fix, map centred there, a search finds nothing
		System.setProperty("baidu.location", "40.0500,116.5000");
		near.findViewById(R.id.request).performClick();
		// The relocate tap shows this toast at once, before the new fix arrives, so it can be read
		// without waiting.
		assertEquals("正在定位......", ShadowToast.getTextOfLatestToast());
		waitFor(() -> !markers(near, "-1").isEmpty());
		assertEquals(40.05, map(near).getMapStatus().target.latitude, 1e-9);
		search(near, R.id.baidu_print_house);
		// An empty answer gives this toast and leaves the map with no markers at all.
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(markers(near, null).isEmpty());

		near.findViewById(R.id.img_left).performClick();
		assertTrue(near.isFinishing());
	}

	/** A search tapped before the first fix waits for it; after the screen is gone nothing reaches its map. */
	@Test
	public void searchBeforeTheFixAndResultsAfterDestroy() throws Exception {
		// Only create is run, so no setup from the server or menu is involved; the fix still
		// arrives and draws "-1" and "-2".
		ActivityController<NearActivity> c = Robolectric.buildActivity(NearActivity.class).create();
		NearActivity near = c.get();
		int dialogs = ShadowDialog.getShownDialogs().size();
		near.findViewById(R.id.baidu_bank).performClick();
		assertEquals("正在定位......", ShadowToast.getTextOfLatestToast());
		// An unchanged dialog count shows the early search opened no progress dialog; it only
		// showed the locating toast.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		waitFor(() -> !markers(near, "-1").isEmpty());
		assertEquals(1, markers(near, "-2").size());

		near.findViewById(R.id.request).performClick();
		near.findViewById(R.id.baidu_bank).performClick();
		// The relocate and search are tapped and the screen destroyed before their answers; the
		// sleep lets background work post results, and idling the looper runs them, after which
		// the map must still be empty.
		c.pause().stop().destroy();
		Thread.sleep(300);
		shadowOf(near.getMainLooper()).idle();
		assertTrue(markers(near, null).isEmpty());
	}

	@Test
	public void markerTapsOpenPlaceDetails() throws Exception {
		NearActivity near = openNearby();
		waitFor(() -> !markers(near, "-1").isEmpty());
		// Tapping the "-2" marker starts MapInfoActivity directly, with no popup, and its start
		// latitude comes from the fix.
		map(near).performMarkerClick(markers(near, "-2").get(0));
		Intent court = shadowOf(near).getNextStartedActivity();
		assertEquals(MapInfoActivity.class.getName(), court.getComponent().getClassName());
		assertEquals("北京市第一中级人民法院", court.getStringExtra("name"));
		assertEquals("北京市石景山区石景山路16号", court.getStringExtra("address"));
		assertEquals(39.9085, court.getDoubleExtra("startlat", 0), 1e-9);

		search(near, R.id.baidu_print_disan);
		List<Marker> found = markers(near, null);
		assertEquals(1, found.size());
		// Place markers answer the tap with true and show a popup button whose text is the short
		// name, while the started intent carries the full name, phone and the marker's own
		// latitude as "endlat".
		assertTrue(map(near).performMarkerClick(found.get(0)));
		Button popup = popup(near);
		assertEquals("北京一中院第三审判区", popup.getText().toString());
		popup.performClick();
		Intent third = shadowOf(near).getNextStartedActivity();
		assertEquals("北京市第一中级人民法院第三审判区", third.getStringExtra("name"));
		assertEquals("01068639038", third.getStringExtra("tel"));
		assertEquals(found.get(0).getPosition().latitude, third.getDoubleExtra("endlat", 0), 1e-9);
		// Tapping the popup also hides it, so the map reports no info window afterwards.
		assertEquals(null, map(near).getInfoWindow());

		search(near, R.id.baidu_jianchayuan);
		map(near).performMarkerClick(markers(near, null).get(0));
		popup(near).performClick();
		Intent place = shadowOf(near).getNextStartedActivity();
		assertEquals("北京市石景山区人民检察院", place.getStringExtra("name"));
		assertEquals("010-68800201", place.getStringExtra("tel"));
		assertEquals("北京市石景山区古城南路9号", place.getStringExtra("address"));
	}

	@Test
	public void placeDetailsShowAndNavigate() throws Exception {
		NearActivity near = openNearby();
		waitFor(() -> !markers(near, "-1").isEmpty());
		search(near, R.id.baidu_print_house);
		for (Marker m : markers(near, null)) {
			// Exact double equality picks the print shop at 39.9068, the same value the navigation
			// intent must carry as end_latitude below.
			if (m.getPosition().latitude == 39.9068) {
				map(near).performMarkerClick(m);
			}
		}
		popup(near).performClick();
		Intent it = shadowOf(near).getNextStartedActivity();
		// The info screen is built from the popup's intent; a place with no phone shows the "no
		// phone" text instead of an empty field.
		MapInfoActivity info = Robolectric.buildActivity(MapInfoActivity.class, it).setup().get();
		assertEquals("石景山路复印打字社", ((TextView) info.findViewById(R.id.name)).getText().toString());
		assertEquals("暂无电话", ((TextView) info.findViewById(R.id.tel)).getText().toString());
		info.findViewById(R.id.daohang).performClick();
		// The navigate tap finishes the info screen and starts BNavigatorActivity with the fix as
		// start and the place as end, both typed BD09LL.
		waitFor(() -> info.isFinishing());
		Intent nav = shadowOf(info).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals("当前位置", nav.getStringExtra("start_name"));
		assertEquals(39.9085, nav.getDoubleExtra("start_latitude", 0), 1e-9);
		assertEquals(116.2310, nav.getDoubleExtra("start_longitude", 0), 1e-9);
		assertEquals("石景山路复印打字社", nav.getStringExtra("end_name"));
		assertEquals(39.9068, nav.getDoubleExtra("end_latitude", 0), 1e-9);
		assertEquals(116.2279, nav.getDoubleExtra("end_longitude", 0), 1e-9);
		// both ends go to the engine as Baidu latitude/longitude
		assertEquals("BD09LL", nav.getStringExtra("start_type"));
		assertEquals("BD09LL", nav.getStringExtra("end_type"));
		BNavigatorActivity route = Robolectric.buildActivity(BNavigatorActivity.class, nav).setup().get();
		assertTrue(((TextView) route.findViewById(R.id.bnavigator_route)).getText().toString()
				.contains("终点：石景山路复印打字社"));

		// without the extras the screen says so and closes
		MapInfoActivity empty = Robolectric.buildActivity(MapInfoActivity.class).setup().get();
		assertEquals("对不起，暂无该信息!", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
	}

	@Test
	public void quanjingReturnsTheTappedPlace() throws Exception {
		ArrayList<CourtSearchResultBean> places = new ArrayList<CourtSearchResultBean>();
		for (String name : new String[] { "鲁谷派出所", "八角派出所" }) {
			CourtSearchResultBean b = new CourtSearchResultBean();
			b.setName(name);
			places.add(b);
		}
		Intent it = new Intent(home, QuanjingActivity.class).putExtra("allpoi", places);
		QuanjingActivity q = Robolectric.buildActivity(QuanjingActivity.class, it).setup().get();
		ListView list = (ListView) q.findViewById(R.id.panorama_listview);
		// Header rows shift adapter positions, so first + 1 is the second place, the one named
		// here.
		int first = list.getHeaderViewsCount();
		TextView row = (TextView) list.getAdapter().getView(first + 1, null, list).findViewById(R.id.tv_title);
		assertEquals("八角派出所", row.getText().toString());
		list.performItemClick(null, first + 1, first + 1);
		// The tapped place comes back with result code 200 and "geo" set to its index in the list,
		// "1" for the second entry.
		assertEquals(200, shadowOf(q).getResultCode());
		assertEquals("1", shadowOf(q).getResultIntent().getStringExtra("geo"));
	}

	@Test
	public void quanjingComesBackAfterProcessDeath() {
		CourtOverviewTest.afterProcessDeath(QuanjingActivity.class,
				new Intent().putExtra("allpoi", new ArrayList<CourtSearchResultBean>()), "详情");
	}
}
