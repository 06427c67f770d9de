/*
 * Robolectric tests that launch SlidingActivity and check what its first screen shows and where
 * the drawer menu, the banners and the version dialog lead. startHome builds the activity and
 * waits until the centre frame holds MainFragment with its grid, and most tests then read
 * centre(), LeftFragment.left and Info.mLeftAppInfoList. These are static or shared, so resetStart
 * clears the loaded menu and SlidingActivity's "flag" before each test. later advances the main
 * looper's clock inside waitFor conditions so delayed posts and animations get to run, and find
 * gathers every view of one type in a tree.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.ProducListBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.view.MyImagViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start: setup from APP_BASE, drawer menu and routing, version check, home grid and banners. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {
	/**
	 * Set by startHome or by a test's own launch; shadowOf(activity) then yields the intents it
	 * started and consumes them one at a time.
	 */
	private SlidingActivity activity;

	@Before
	public void resetStart() {
		// With the shared menu cleared, the next launch has to load it again instead of reusing
		// one left by an earlier test.
		Info.mLeftAppInfoList = null;
		// A static field outlives the activity that set it, so it is reset by reflection before
		// each launch.
		ReflectionHelpers.setStaticField(SlidingActivity.class, "flag", false);
	}

	/**
	 * Null until the first fragment transaction runs, which is why callers test instanceof before
	 * calling anything on the result.
	 */
	private Fragment centre() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** Starts the launcher and waits for the home grid (the tiles of APP_INDEX). */
	private GridView startHome() throws Exception {
		// setup() runs create, start, resume and visible. The three-part condition relies on
		// short-circuiting: instanceof is false for null, and getView() stays null until the
		// fragment has inflated its layout.
		activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		waitFor(() -> centre() instanceof MainFragment && centre().getView() != null
				&& centre().getView().findViewById(R.id.main_style2_grid) != null);
		return (GridView) centre().getView().findViewById(R.id.main_style2_grid);
	}

	/** Lets the main looper's clock run on, for the app's delayed messages and animations. */
	private static boolean later() {
		// Each call moves the paused main looper forward by 100 ms and runs whatever fell due.
		// Returning true lets a condition written as later() && check advance time on every poll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return true;
	}

	/**
	 * Depth-first, a parent before its children, so index 0 is the outermost match. It returns the
	 * list it was given so a call can be used inline.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add((T) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
		return out;
	}

	/** The README's start command runs this test: it prints what the first screen shows. */
	@Test
	public void appStartsAndShowsTheHomeGrid() throws Exception {
		// Row views are inflated with a null convertView, so each one is a fresh view read only
		// for its text.
		GridView grid = startHome();
		View home = centre().getView();
		ListView menu = (ListView) LeftFragment.left.findViewById(R.id.left_menu_list);
		String title = ((TextView) home.findViewById(R.id.conn_tv_title)).getText().toString();
		// The result reads "title: T\nmenu: a b …\nhome: x y …". The contains check below depends
		// on the single-space joins and on the grid's order.
		StringBuilder shown = new StringBuilder("title: " + title + "\nmenu:");
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Names come from Info.mLeftAppInfoList rather than from the row views, which assumes
			// adapter position i is list entry i.
			shown.append(' ').append(Info.mLeftAppInfoList.getList().get(i).getMenuName());
		}
		shown.append("\nhome:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.main_style2_item_name);
			shown.append(' ').append(name.getText());
		}
		System.out.println(shown);

		assertEquals("北京一中院", title);
		// 16 menu entries and 15 tiles are the counts the server's menu and home data give.
		assertEquals(16, menu.getAdapter().getCount());
		assertEquals(15, grid.getAdapter().getCount());
		assertTrue(shown.toString(), shown.toString().contains("home: 司法公开 新闻中心 官方网站"));
		// the server's colours: header, tab strip, drawer
		assertEquals(Color.rgb(178, 34, 34), ((ColorDrawable) home.findViewById(R.id.search_title).getBackground()).getColor());
		assertEquals(Color.rgb(245, 245, 245), ((ColorDrawable) MiddleFragment.tabs.getBackground()).getColor());
		assertEquals(Color.rgb(40, 44, 52), ((ColorDrawable) LeftFragment.left.getBackground()).getColor());
		// the banner of the home module
		MyImagViewPager banner = (MyImagViewPager) ((ViewGroup) home.findViewById(R.id.main_style2_banner)).getChildAt(0);
		// The pager is taken as the container's first child, so this fails on a ClassCastException
		// first if another view sits there.
		assertTrue(banner != null);
		// the start registers with the push service under the manifest's api_key, with the custom notification
		List<String> push = PushManager.getRecordedCalls();
		// Each recorded call is a string of the method name followed by its arguments, which is
		// what these contains checks match.
		assertTrue(push.toString(), push.contains("startWork 0 standin-push") && push.contains("enableLbs"));
		// The expected string is built from the resource ids, so it follows a change to the
		// notification layout.
		assertTrue(push.toString(), push.contains("setNotificationBuilder 1 layout=" + R.layout.notification_custom_builder
				+ " ids=" + R.id.notification_icon + "," + R.id.notification_title + "," + R.id.notification_text));
		// the header's left button opens the drawer; Back at the top level asks for a second press
		home.findViewById(R.id.img_left).performClick();
		// Each poll first advances the clock and then draws the drawer's parent onto an offscreen
		// 480x800 bitmap. isDrawerOpen only turns true once the slide has finished.
		Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		waitFor(() -> {
			later();
			((View) SlidingActivity.mDrawerLayout.getParent()).draw(screen); // the drawer slides in as it is drawn
			return SlidingActivity.mDrawerLayout.isDrawerOpen(SlidingActivity.fl_left_frame);
		});
		// Only ACTION_DOWN is sent. The first Back press must show the toast and leave the
		// activity running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());
	}

	/**
	 * centres is indexed by menu position and has one slot per entry (16). A null slot marks an
	 * entry that opens an activity or a dialog instead of a fragment, and those are checked after
	 * the loop.
	 */
	@Test
	public void everyMenuEntryRoutes() throws Exception {
		startHome();
		ListView menu = (ListView) LeftFragment.left.findViewById(R.id.left_menu_list);
		Class<?>[] centres = {MainFragment.class, CourtSifaPublicFragment.class, CourtNewsFragment.class, null,
				null, null, SusongPriceFragment.class, CourtSuSongFragment.class, CourtPublicMessageFragment.class,
				CourtDiscussFragment.class, CourtVideoPlayFragment.class, CourtMinshengFragment.class,
				CourtAboutFragment.class, null, DianziArriveFragment.class, null};
		for (int i = 0; i < centres.length; i++) {
			if (centres[i] != null) {
				menu.performItemClick(null, i, i);
				// The click commits a fragment transaction, and idle() runs it before centre() is
				// read.
				shadowOf(Looper.getMainLooper()).idle();
				// The entry's menu name is the failure message, so a broken route is reported by
				// name.
				assertEquals(Info.mLeftAppInfoList.getList().get(i).getMenuName(), centres[i], centre().getClass());
			}
		}
		menu.performItemClick(null, 4, 4); // 本院概况
		// getNextStartedActivity removes the intent it returns, so each later check sees only the
		// next launch.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CouurtDescriptionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("position", -1));
		menu.performItemClick(null, 5, 5); // 案件查询
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://www.bjcourt.gov.cn/login/pro.htm", next.getStringExtra("url"));
		assertEquals("案件查询", next.getStringExtra("title"));
		menu.performItemClick(null, 15, 15); // 周边服务: asks first
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否允许\"北京一中院\"获取您当前的位置？", shadowOf(ask).getMessage().toString());
		// The activity opens only after the user allows it, and idle() lets the button's handler
		// finish first.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NearActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Once entry 1 carries a name with no route, changeFragment shows the toast, so routing
		// follows the entry's name and not its position.
		Info.mLeftAppInfoList.getList().get(1).setMenuName("投诉建议");
		activity.changeFragment(1);
		assertEquals("暂无此功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsTheCourtsPicture() throws Exception {
		startHome();
		((ListView) LeftFragment.left.findViewById(R.id.left_menu_list)).performItemClick(null, 12, 12); // 关于我们
		shadowOf(Looper.getMainLooper()).idle();
		ImageView picture = (ImageView) centre().getView().findViewById(R.id.imageView1);
		// The picture arrives asynchronously, so every poll advances the clock until a
		// BitmapDrawable is set.
		waitFor(() -> later() && picture.getDrawable() instanceof BitmapDrawable);
		// the stand-in's apk/about.png
		assertEquals(240, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void officialSiteAndWeiboOpenTheLinkOfExtLink() throws Exception {
		startHome();
		// Each row holds the menu position, the page title, and the path under the server's court
		// root that the link must point to.
		String[][] links = {{"3", "官方网站", "www/site.html"}, {"13", "官方微博", "www/weibo.html"}};
		for (String[] link : links) {
			activity.changeFragment(Integer.parseInt(link[0]));
			// peek leaves the intent queued, so the get on the next line reads the same intent.
			waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent page = shadowOf(activity).getNextStartedActivity();
			assertEquals(Court_Url_Activity.class.getName(), page.getComponent().getClassName());
			assertEquals(link[1], page.getStringExtra("title"));
			assertEquals("http://127.0.0.1:8089/court/" + link[2], page.getStringExtra("url"));
			// The loading dialog must already be dismissed by the time the page has been launched.
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		}
		// The page activity is built from an intent like the recorded one, to check its title bar
		// and its WebView.
		Court_Url_Activity site = Robolectric.buildActivity(Court_Url_Activity.class, new Intent(activity, Court_Url_Activity.class)
				.putExtra("title", "官方网站").putExtra("url", "http://127.0.0.1:8089/court/www/site.html")).setup().get();
		assertEquals("官方网站", ((TextView) site.findViewById(R.id.conn_tv_title)).getText().toString());
		// The WebView is found by type under the decor view, index 0 being the first in
		// depth-first order.
		WebView web = find(site.getWindow().getDecorView(), WebView.class, new ArrayList<WebView>()).get(0);
		assertEquals("http://127.0.0.1:8089/court/www/site.html", shadowOf(web).getLastLoadedUrl());
		// a module the server has no link for: nothing opens, the app goes on
		Info.mLeftAppInfoList.getList().get(3).setModuleId("MD0568937305");
		activity.changeFragment(3);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionAsksToUpdateAndARefusedDownloadGoesHome() throws Exception {
		// The property makes the server report version 2.0, newer than the app's. finally clears
		// it so other tests see the default.
		System.setProperty("standin.version", "2.0");
		try {
			activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
			waitFor(() -> later() && ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本，是否更新？", shadowOf(update).getMessage().toString());
			// While the update dialog is up, home is not shown yet.
			assertTrue(!(centre() instanceof MainFragment));
			// Back must not dismiss the dialog, and only its buttons lead on.
			update.onBackPressed(); // only the buttons go on
			assertTrue(update.isShowing());
			update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(() -> centre() instanceof MainFragment);

			// For the second launch, flag and the recorded dialogs are reset so the version check
			// runs again and getLatestAlertDialog cannot return the first dialog.
			ReflectionHelpers.setStaticField(SlidingActivity.class, "flag", false);
			ShadowAlertDialog.reset();
			// External storage is mounted, so the check below shows the file still avoids it when
			// it is available.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
			waitFor(() -> later() && ShadowAlertDialog.getLatestAlertDialog() != null);
			// The positive button starts the download, and the server sends a file that is not a
			// package of this app.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// the server's file is no package of this app: refused, not installed, and home opens
			waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
			waitFor(() -> centre() instanceof MainFragment);
			// downloaded into the app's own files, where no other app can swap it before the check
			File apk = new File(activity.getFilesDir(), "fyapp.apk");
			// The file is left in getFilesDir() and is not empty. Nothing went to external
			// storage, and no installer was launched.
			assertTrue(Files.readAllBytes(apk.toPath()).length > 0);
			assertTrue(!new File(Environment.getExternalStorageDirectory(), "fyapp.apk").exists());
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
		} finally {
			System.clearProperty("standin.version");
		}
	}

	/**
	 * Banner images route by their item's menu id, not their order: image 0 opens news, image 2
	 * opens the supply detail and image 1 opens a product.
	 */
	@Test
	public void bannerTapsRouteByMenuId() throws Exception {
		startHome();
		MyImagViewPager banner = (MyImagViewPager) ((ViewGroup) centre().getView().findViewById(R.id.main_style2_banner)).getChildAt(0);
		List<ImageView> images = new ArrayList<ImageView>();
		for (ImageView v : find(banner, ImageView.class, new ArrayList<ImageView>())) {
			if (v.hasOnClickListeners()) {
				images.add(v);
			}
		}
		// Only images with click listeners count, since the pager may hold other ImageViews.
		assertEquals(3, images.size());
		images.get(0).performClick();
		Intent news = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8089/court/Wap/News.php?Id=1016", ((NewsContentBean) news.getSerializableExtra("ImgUrl")).getUrl());
		images.get(2).performClick();
		Intent supply = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpportunityDetail.class.getName(), supply.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8089/court/Wap/News.php?Id=1064", supply.getStringExtra("opportunityItem"));
		images.get(1).performClick();
		Intent product = shadowOf(activity).getNextStartedActivity();
		assertEquals("P1001", ((ProducListBean) product.getSerializableExtra("productDetail")).getProductId());

		// The recorded product intent is reused to open ProductInfoActivity, whose name and price
		// arrive asynchronously.
		ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class, product).setup().get();
		TextView name = (TextView) info.findViewById(R.id.name);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("民事诉讼百问百答", name.getText().toString());
		assertEquals("￥28.00", ((TextView) info.findViewById(R.id.price)).getText().toString());
		info.findViewById(R.id.img_right).performClick();
		assertEquals("亲!已加入收藏！", ShadowToast.getTextOfLatestToast());
		// A second collect of the same product is refused with the duplicate toast.
		info.findViewById(R.id.img_right).performClick();
		assertEquals("您已收藏过该产品！", ShadowToast.getTextOfLatestToast());
		// Clicking the first clickable image in the product's pager opens the picture viewer with
		// a non-empty picUrl list.
		for (ImageView v : find(info.findViewById(R.id.my_viewpager), ImageView.class, new ArrayList<ImageView>())) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				break;
			}
		}
		Intent viewer = shadowOf(info).getNextStartedActivity();
		assertEquals(MemBerImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
		assertTrue(((List<?>) viewer.getSerializableExtra("picUrl")).size() > 0);
	}
}
