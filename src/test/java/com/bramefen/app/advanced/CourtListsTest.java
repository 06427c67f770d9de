/*
 * Drives the court app's list screens under Robolectric and checks what each screen loads, pages,
 * opens and keeps when it is recreated. Each test starts SlidingActivity at a menu position, waits
 * for the centre fragment, then pulls, taps and recreates through the shared helpers. Requests are
 * checked through the bodies logged under the showlog tag, toasts through ShadowToast, and started
 * activities through the shadow's intent queue. reset clears static state first, so no test
 * inherits the menu list or the activity flag from an earlier one.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Court lists: news, judicial openness, guide, notices, culture, videos, follow-up visits, class pages. */
@RunWith(RobolectricTestRunner.class)
public class CourtListsTest extends ServerTest {
	/**
	 * The activity and controller from the latest open call; centre, recreate and the recreation
	 * test read them.
	 */
	private SlidingActivity sliding;
	private ActivityController<SlidingActivity> controller;

	@Before
	public void reset() {
		// This static menu cache outlives a test, so it is cleared to keep one test's menu from
		// leaking into the next.
		Info.mLeftAppInfoList = null;
		// Sets SlidingActivity's private static flag through reflection, so every test starts from
		// false.
		ReflectionHelpers.setStaticField(SlidingActivity.class, "flag", false);
		// A fixed device id; the follow-up test expects it as the interviewee parameter in the
		// questionnaire link.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	/** Starts the app on menu entry `position` (SlidingActivity.changeFragment) and waits for its screen. */
	private View open(int position) throws Exception {
		// The int extra picks the menu entry; the tests use 1 for judicial openness, 2 for news, 8
		// for notices and 11 for follow-up visits.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), SlidingActivity.class).putExtra("position", position);
		controller = Robolectric.buildActivity(SlidingActivity.class, it).setup();
		sliding = controller.get();
		// The wait skips MiddleFragment and any fragment without a view, so it returns only once
		// the chosen screen is built.
		waitFor(() -> centre() != null && centre().getClass() != MiddleFragment.class && centre().getView() != null);
		return centre().getView();
	}

	private Fragment centre() {
		return sliding.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** Waits until the list or grid shows `n` items (headers and footer aside). */
	private static <T extends AbsListView> T rows(T l, int n) throws Exception {
		// It needs both an adapter and an exact count, so a list still showing an older page keeps
		// waiting.
		waitFor(() -> l.getAdapter() != null && items(l) == n);
		return l;
	}

	private static int items(AbsListView l) {
		// ListView counts include headers and footers; for example, a count of 13 with two headers
		// and one footer gives 10 items. A GridView count is used as is.
		return l instanceof ListView ? l.getCount() - ((ListView) l).getHeaderViewsCount()
				- ((ListView) l).getFooterViewsCount() : l.getCount();
	}

	/** Pull to refresh (true) or load more (false), as the user's gesture asks the list's listener. */
	private static void pull(XListView l, boolean refresh) {
		// Reads XListView's private listener by reflection and calls it directly, standing in for
		// the touch gesture.
		XListView.IXListViewListener x = ReflectionHelpers.getField(l, "mListViewListener");
		if (refresh) {
			x.onRefresh();
		} else {
			x.onLoadMore();
		}
	}

	private static Intent tap(Activity a, AbsListView l, int position) {
		// The position includes header rows, so under two headers, 2 is the first item.
		l.performItemClick(null, position, 0);
		// Returns the next started intent and removes it from the queue, or returns null if
		// nothing was started.
		return shadowOf(a).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent it) throws Exception {
		// Starts the activity named by the intent's component, using that same intent, through
		// setup (create, start and resume).
		return Robolectric.buildActivity((Class<T>) Class.forName(it.getComponent().getClassName()), it).setup().get();
	}

	private static void assertPage(Intent it, String title, String urlEnd) {
		assertEquals(Court_Url_Activity.class.getName(), it.getComponent().getClassName());
		assertEquals(title, it.getStringExtra("title"));
		// The url is the failure message, so a mismatch prints the actual url.
		assertTrue(it.getStringExtra("url"), it.getStringExtra("url").endsWith(urlEnd));
	}

	private static void waitToast(String text) throws Exception {
		// Waits on the latest toast only, so callers reset ShadowToast when an older toast could
		// match.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Loads more on `l` twice past its last page; the second time asks for `page` again. */
	private static void loadPastTheEndTwice(XListView l, String page) throws Exception {
		for (int i = 0; i < 2; i++) {
			// Resetting first makes the wait see this pull's toast, not the previous one.
			ShadowToast.reset();
			pull(l, false);
			waitToast("数据已经加载完毕");
		}
		// For example, after pages 1 and 2 have loaded, both failed pulls must leave the last
		// request asking for page 3, so a failed page is not counted as loaded.
		assertTrue(lastRequest(), lastRequest().contains("\"Page\":\"" + page + "\""));
	}

	/** The last request the app sent (NetTask logs each body). */
	private static String lastRequest() {
		// Keeps only the messages that start like a request body and takes the last one; get
		// throws if none was logged.
		return ShadowLog.getLogsForTag("showlog").stream().filter(l -> l.msg.startsWith("{\"Pack\""))
				.reduce((a, b) -> b).get().msg;
	}

	/** The Class of the last request the app sent. */
	private static String lastClass() {
		// Replaces the whole body with the captured class name; a body without a matching Class
		// field comes back unchanged.
		return lastRequest().replaceAll(".*\"Class\":\"([A-Z_]+)\".*", "$1");
	}

	/** The centre screen as the system recreates it: its no-argument constructor and its saved state. */
	private View recreate() throws Exception {
		// instantiate calls the no-argument constructor, so any constructor arguments are lost and
		// only the saved state can carry the screen's module.
		Fragment again = Fragment.instantiate(sliding, centre().getClass().getName());
		// The state is saved before the replace, while the old fragment is still attached.
		again.setInitialSavedState(sliding.getSupportFragmentManager().saveFragmentInstanceState(centre()));
		sliding.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, again).commit();
		// Waits until the new instance is in the frame and has built its view.
		waitFor(() -> centre() == again && again.getView() != null);
		return again.getView();
	}

	@Test
	public void newsListPagesAndOpensTheTappedItem() throws Exception {
		// The news list shows 10 items under two headers.
		XListView list = rows((XListView) open(2).findViewById(R.id.court_news_list), 10);
		assertEquals(2, list.getHeaderViewsCount());
		// Under two headers, position 2 is the first item.
		assertPage(tap(sliding, list, 2), "详情", "News.php?Id=1014");
		pull(list, false);
		// The second page adds 2, for 12 items.
		rows(list, 12);
		pull(list, false);
		// The third page is empty, so the end toast appears.
		waitToast("数据已经加载完毕");
		((CourtNewsFragment) centre()).newsNetTaskResultInterface.netTaskResultInterface(new ClassBeanList());
		// Passing an empty result straight to the fragment's callback must clear the shown rows.
		assertEquals(0, items(list));
	}

	@Test
	public void judicialOpennessGridAndJudgmentsSearch() throws Exception {
		// Four class cells: cell 0 opens its link page, and cell 2 swaps in the judgments list.
		GridView grid = rows((GridView) open(1).findViewById(R.id.court_grid_view), 4);
		assertPage(tap(sliding, grid, 0), "审判流程公开", "Class.php?ClassId=C0201");
		grid.performItemClick(null, 2, 0);
		waitFor(() -> centre() instanceof CourtWenshuPublicFragment);
		View view = centre().getView();
		XListView list = rows((XListView) view.findViewById(R.id.court_news_list), 10);
		assertPage(tap(sliding, list, 2), "详情", "News.php?Id=1001");
		pull(list, false);
		// The second page here adds 3.
		rows(list, 13);
		((EditText) view.findViewById(R.id.search_et_search)).setText("判决书");
		// A search restarts at page 1 with the title filter, which is why the count drops back to
		// 10.
		view.findViewById(R.id.search_rela).performClick();
		rows(list, 10);
		pull(list, false);
		rows(list, 13);
		// Loading more must keep the search term in the request.
		assertTrue(lastRequest().contains("\"Title\":\"判决书\""));
		((EditText) view.findViewById(R.id.search_et_search)).setText("借款");
		view.findViewById(R.id.search_rela).performClick();
		// This term matches a single case.
		rows(list, 1);
		((EditText) view.findViewById(R.id.search_et_search)).setText("没有这个案件");
		view.findViewById(R.id.search_rela).performClick();
		// A search with no hits ends with a toast rather than a list.
		waitToast("无搜索结果");
	}

	/** Wenshu slips: its own module, one banner header after refreshes, the empty-search prompt. */
	@Test
	public void judgmentsKeepTheirModuleBannerAndSearchPrompt() throws Exception {
		// Clearing the log makes the anyMatch below see only this test's requests.
		ShadowLog.clear();
		rows((GridView) open(1).findViewById(R.id.court_grid_view), 4).performItemClick(null, 2, 0);
		waitFor(() -> centre() instanceof CourtWenshuPublicFragment);
		View view = centre().getView();
		XListView list = rows((XListView) view.findViewById(R.id.court_news_list), 10);
		assertTrue(ShadowLog.getLogsForTag("showlog").stream().anyMatch(l -> l.msg.contains("\"ModuleId\":\"MD0568937302\",\"ClassId\":\"C0203\"")));
		// Two refreshes, each of which installs a new adapter; the header count must stay at 2
		// rather than grow with each refresh.
		for (int i = 0; i < 2; i++) {
			Object shown = list.getAdapter();
			pull(list, true);
			waitFor(() -> list.getAdapter() != shown);
		}
		assertEquals(2, list.getHeaderViewsCount());
		ShadowToast.reset();
		((EditText) view.findViewById(R.id.search_et_search)).setText("  ");
		// A blank search prompts right away, without a request, so no wait is needed.
		view.findViewById(R.id.search_rela).performClick();
		assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
		((CourtWenshuPublicFragment) centre()).newsNetTaskResultInterface.netTaskResultInterface(new ClassBeanList());
		// An empty result sent to the callback clears the judgments list as well.
		assertEquals(0, items(list));
	}

	/** Guide, notices, videos, news and judgments recreated by the system show their own module again. */
	@Test
	public void recreatedScreensKeepTheirModule() throws Exception {
		// Each row gives the menu position, the view id and the expected item count.
		int[][] screens = {{7, R.id.court_grid_view, 3}, {8, R.id.court_grid_view, 2}, {10, R.id.court_grid_view, 2},
				{2, R.id.court_news_list, 10}};
		for (int[] s : screens) {
			rows((AbsListView) open(s[0]).findViewById(s[1]), s[2]);
			rows((AbsListView) recreate().findViewById(s[1]), s[2]);
			// After recreation, the request must carry that menu entry's module id from the cached
			// menu list.
			assertTrue(lastRequest().contains(Info.mLeftAppInfoList.getList().get(s[0]).getModuleId()));
		}
		rows((GridView) open(1).findViewById(R.id.court_grid_view), 4).performItemClick(null, 2, 0);
		waitFor(() -> centre() instanceof CourtWenshuPublicFragment);
		rows((XListView) recreate().findViewById(R.id.court_news_list), 10);
		// The judgments list must recover both its own module and its class after recreation.
		assertTrue(lastRequest().contains("\"ModuleId\":\"MD0568937302\",\"ClassId\":\"C0203\""));
	}

	@Test
	public void litigationGuideDrillsDownToADocument() throws Exception {
		GridView grid = rows((GridView) open(7).findViewById(R.id.court_grid_view), 3);
		grid.performItemClick(null, 0, 0);
		// Cells here start an activity rather than swapping the fragment, so the test waits for
		// the intent.
		waitFor(() -> shadowOf(sliding).peekNextStartedActivity() != null);
		Intent sub = shadowOf(sliding).getNextStartedActivity();
		assertEquals(CourtSusongClassActivity.class.getName(), sub.getComponent().getClassName());
		Activity classes = start(sub);
		// The second-level class list shows three rows; position 1 opens the documents list for
		// that class.
		Intent docs = tap(classes, rows((XListView) classes.findViewById(R.id.panorama_listview), 3), 1);
		assertEquals("民事立案", docs.getStringExtra("title"));
		Activity order = start(docs);
		XListView list = rows((XListView) order.findViewById(R.id.court_news_list), 2);
		assertPage(tap(order, list, 1), "民事案件立案须知", "News.php?Id=1026");
		pull(list, false);
		// Two items fit on one page, so the first load more already reaches the end.
		waitToast("数据已经加载完毕");
		grid.performItemClick(null, 1, 0);
		waitFor(() -> shadowOf(sliding).peekNextStartedActivity() != null);
		// Cell 1 passes its own class id to the sub-list.
		assertEquals("C0802", shadowOf(sliding).getNextStartedActivity().getStringExtra("classid"));
	}

	@Test
	public void noticesAndCultureOpenTheirClassLists() throws Exception {
		GridView grid = rows((GridView) open(8).findViewById(R.id.court_grid_view), 2);
		assertPage(tap(sliding, grid, 1), "送达公告", "Class.php?ClassId=C0902");
		// Cell 0 opens the hearings list activity.
		Activity hearings = start(tap(sliding, grid, 0));
		// This list shows its notice text view.
		assertEquals(View.VISIBLE, hearings.findViewById(R.id.tv_gaozhi).getVisibility());
		XListView list = rows((XListView) hearings.findViewById(R.id.court_news_list), 10);
		assertPage(tap(hearings, list, 1), "详情", "News.php?Id=1034");
		pull(list, false);
		// The second page adds 2, for 12 items.
		rows(list, 12);

		// Menu entry 9 is the culture grid; its cell 1 opens a list titled from that cell.
		grid = rows((GridView) open(9).findViewById(R.id.court_grid_view), 2);
		Activity culture = start(tap(sliding, grid, 1));
		assertEquals("法官风采", ((TextView) culture.findViewById(R.id.img_title)).getText().toString());
		assertPage(tap(culture, rows((XListView) culture.findViewById(R.id.court_news_list), 1), 1), "详情", "News.php?Id=1039");
	}

	/** Refresh restarts the paging (news, notices, follow-ups) and shows the new first page (notices). */
	@Test
	public void refreshRestartsPaging() throws Exception {
		// On each list, page 2 brings 12 items, a refresh returns to 10, and loading more again
		// gives 12, which shows the page number was reset.
		XListView news = rows((XListView) open(2).findViewById(R.id.court_news_list), 10);
		pull(news, false);
		rows(news, 12);
		pull(news, true);
		rows(news, 10);
		pull(news, false);
		rows(news, 12);

		Activity hearings = start(tap(sliding, rows((GridView) open(8).findViewById(R.id.court_grid_view), 2), 0));
		XListView list = rows((XListView) hearings.findViewById(R.id.court_news_list), 10);
		pull(list, false);
		rows(list, 12);
		pull(list, true);
		rows(list, 10);
		pull(list, false);
		rows(list, 12);
		// Position 12 falls in the second page loaded after the refresh, so this checks that the
		// rows are the new ones.
		assertPage(tap(hearings, list, 12), "详情", "News.php?Id=1073");

		XListView visits = rows((XListView) open(11).findViewById(R.id.court_news_list), 10);
		pull(visits, false);
		rows(visits, 12);
		pull(visits, true);
		rows(visits, 10);
		pull(visits, false);
		rows(visits, 12);
		// Follow-up paging must keep using its own request class.
		assertEquals("QUESTION_LIST", lastClass());
	}

	@Test
	public void videoListPlaysTheTappedVideo() throws Exception {
		GridView grid = rows((GridView) open(10).findViewById(R.id.court_grid_view), 2);
		Intent it = tap(sliding, grid, 0);
		Activity videos = start(it);
		XListView list = rows((XListView) videos.findViewById(R.id.court_news_list), 1);
		Intent play = tap(videos, list, 1);
		assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
		// The video address is built from the server address and ends with the file path.
		assertTrue(play.getStringExtra("VideoUrl").endsWith("www/video/trial.mp4"));
		assertEquals("合同纠纷案件庭审录像", play.getStringExtra("titlename"));
		// One video fits on the first page, so both pulls past the end ask for page 2.
		loadPastTheEndTwice(list, "2");
		// Building with the same intent and then recreating checks that the title is taken from
		// the intent again.
		Activity again = Robolectric.buildActivity(CourtVideoListActivity.class, it).setup().recreate().get();
		assertEquals(it.getStringExtra("title"), ((TextView) again.findViewById(R.id.img_title)).getText().toString());
		VideoView video = (VideoView) start(play).findViewById(R.id.video_view);
		// The video view must play exactly the address it was given.
		assertEquals(play.getStringExtra("VideoUrl"), shadowOf(video).getVideoURIString());
	}

	@Test
	public void followUpVisitsOpenTheQuestionnaireForThisDevice() throws Exception {
		XListView list = rows((XListView) open(11).findViewById(R.id.court_news_list), 10);
		Intent it = tap(sliding, list, 2);
		assertEquals("案件审理满意度回访1", it.getStringExtra("title"));
		// The device id set in reset is appended as the interviewee.
		assertTrue(it.getStringExtra("url").endsWith("News.php?Id=1042&interviewee=860000000000001"));
		Activity page = start(it);
		// The page loads the url from the intent unchanged.
		assertEquals(it.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
		pull(list, false);
		rows(list, 12);
		assertEquals("QUESTION_LIST", lastClass());

		// The position is passed as a string here, unlike the int extra that open uses.
		Activity same = start(new Intent(sliding, CourtMinrenHuifangActivity.class).putExtra("position", "11"));
		assertEquals("民生回访", ((TextView) same.findViewById(R.id.img_title)).getText().toString());
		XListView rows = rows((XListView) same.findViewById(R.id.court_news_list), 10);
		assertPage(tap(same, rows, 1), "案件审理满意度回访1", "News.php?Id=1042");
	}

	@Test
	public void classPagesLoadTheClassLink() throws Exception {
		open(1);
		NewsContentBean news = new NewsContentBean();
		news.setClassId("C0201");
		PclassBean cls = new PclassBean();
		cls.setClassId("C0201");
		// One page takes a NewsContentBean and the other a PclassBean as ImgUrl; both must load
		// the same class link.
		for (Intent it : new Intent[] {
				new Intent(sliding, CourtSuSongDetailsActivity.class).putExtra("ImgUrl", news),
				new Intent(sliding, CourtDescriDetailsActivity.class).putExtra("ImgUrl", cls) }) {
			Activity page = start(it.putExtra("moduleid", "MD0568937302"));
			WebView web = (WebView) page.findViewById(R.id.content);
			// The load can happen after setup, so the test waits for it.
			waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
			assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("Wap/Class.php?ClassId=C0201"));
		}
	}

	/** The class pages and the subordinate courts' page, as their lists open them. */
	private Activity[] classPages() throws Exception {
		// Builds the three pages fresh on each call, so every caller gets its own instances.
		NewsContentBean news = new NewsContentBean();
		news.setClassId("C0201");
		PclassBean cls = new PclassBean();
		cls.setClassId("C0201");
		return new Activity[] { start(new Intent(sliding, CourtSuSongDetailsActivity.class).putExtra("ImgUrl", news)),
				start(new Intent(sliding, CourtDescriDetailsActivity.class).putExtra("ImgUrl", cls)),
				start(new Intent(sliding, CourtXiaxiaActivity.class)) };
	}

	/** Class pages, subordinate courts, Weibo, site and place pages, news detail and the module page: a tapped link loads once. */
	@Test
	public void webPagesLoadATappedLinkOnce() throws Exception {
		open(1);
		int md005 = 0;
		// Looks for the menu index whose menu id is MD005; get throws IndexOutOfBoundsException if
		// no entry has it.
		while (!"MD005".equals(Info.mLeftAppInfoList.getList().get(md005).getMenuId())) {
			md005++;
		}
		Fragment weibo = new CourtSinaWeiBoFragment(2);
		Fragment single = SingleFragment.newInstance(md005);
		// The Weibo fragment replaces the centre and the single page is added beside it, so both
		// views exist at once.
		sliding.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, weibo)
				.add(R.id.center_frame, single).commit();
		// Runs the transaction now so that both getView calls below return views.
		sliding.getSupportFragmentManager().executePendingTransactions();
		String link = "http://127.0.0.1:8089/court/Wap/News.php?Id=1043";
		NewsContentBean news = new NewsContentBean();
		// The loaded url uses another id, so finding the tapped link afterwards shows that the tap
		// loaded it.
		news.setUrl(link.replace("1043", "1042"));
		PclassBean cls = new PclassBean();
		cls.setClassId("C0523");
		Activity[] pages = classPages();
		for (View v : new View[] { weibo.getView().findViewById(R.id.lottery_web), single.getView().findViewById(R.id.lottery_web),
				pages[0].findViewById(R.id.content), pages[1].findViewById(R.id.content), pages[2].findViewById(R.id.content),
				start(new Intent(sliding, Court_Url_Activity.class).putExtra("url", news.getUrl())).findViewById(R.id.court_web),
				start(new Intent(sliding, Court_OrgAnd_Loc_Url_Activity.class).putExtra("ImgUrl", cls)).findViewById(R.id.court_web),
				start(new Intent(sliding, NewsDetailActivity.class).putExtra("ImgUrl", news)).findViewById(R.id.content) }) {
			WebView web = (WebView) v;
			// Each client must take over the link itself (return true) and load it into the same
			// view.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
			assertEquals(link, shadowOf(web).getLastLoadedUrl());
		}
	}

	/** Follow-ups, news and judgments: a view rebuilt from the back stack shows and opens its list again. */
	@Test
	public void listsRebuiltFromTheBackStackShowTheirList() throws Exception {
		// Follow-ups, news and judgments, in that order; judgments are reached through cell 2 of
		// the judicial openness grid.
		for (int position : new int[] {11, 2, 1}) {
			View view = open(position);
			if (position == 1) {
				rows((GridView) view.findViewById(R.id.court_grid_view), 4).performItemClick(null, 2, 0);
				waitFor(() -> centre() instanceof CourtWenshuPublicFragment && centre().getView() != null);
			}
			Fragment shown = centre();
			Intent it = tap(sliding, rows((XListView) shown.getView().findViewById(R.id.court_news_list), 10), 2);
			// Replacing with a back-stack entry destroys the list's view but keeps the fragment
			// instance.
			sliding.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, new MiddleFragment())
					.addToBackStack(null).commit();
			sliding.getSupportFragmentManager().executePendingTransactions();
			// Popping brings the same instance back, and it rebuilds its view.
			sliding.getSupportFragmentManager().popBackStack();
			waitFor(() -> centre() == shown && shown.getView() != null);
			XListView list = rows((XListView) shown.getView().findViewById(R.id.court_news_list), 10);
			// The rebuilt view still has two headers, not four.
			assertEquals(2, list.getHeaderViewsCount());
			Intent again = tap(sliding, list, 2);
			// The same position opens the same item before and after the rebuild.
			assertEquals(it.getStringExtra("url"), again.getStringExtra("url"));
			assertEquals(it.getStringExtra("title"), again.getStringExtra("title"));
		}
	}

	/** Follow-up page: a tapped link loads once; a video with no app to play it leaves it, the class and subordinate courts' pages up. */
	@Test
	public void followUpPageLoadsLinksOnceAndStaysWithoutAVideoPlayer() throws Exception {
		XListView list = rows((XListView) open(11).findViewById(R.id.court_news_list), 10);
		Activity page = start(tap(sliding, list, 2));
		WebView web = (WebView) page.findViewById(R.id.content);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Another item's address on the same server.
		String link = shadowOf(web).getLastLoadedUrl().replace("1042", "1043");
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// With activity checking on, starting an intent that nothing can handle fails the way it
		// does on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity[] pages = classPages();
		for (Activity p : new Activity[] { page, pages[0], pages[1], pages[2] }) {
			WebView w = (WebView) p.findViewById(R.id.content);
			ShadowToast.reset();
			// A finished page pointing at an mp4 tries to open a player; with none available, a
			// toast is expected, except on the subordinate courts' page, which shows none.
			shadowOf(w).getWebViewClient().onPageFinished(w, link.replaceAll("Wap/.*", "www/video/trial.mp4"));
			assertEquals(p instanceof CourtXiaxiaActivity ? null : "没有可用的应用", ShadowToast.getTextOfLatestToast());
			// A stream link is also taken over by the client rather than passed to the WebView.
			assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link.replaceAll("Wap/.*", "www/video/live.m3u8")));
			// No page closes when no player is found.
			assertFalse(p.isFinishing());
		}
	}

	/** Judicial openness recreated from its saved state keeps its module; a cell without a link opens its own class. */
	@Test
	public void judicialOpennessKeepsItsModuleAndOpensTheTappedClass() throws Exception {
		open(1);
		// The grid is rebuilt from saved state and must still show its four cells.
		GridView grid = rows((GridView) recreate().findViewById(R.id.court_grid_view), 4);
		// Removing the first cell's link makes the tap open that cell's own class list instead.
		ReflectionHelpers.<List<PclassBean>>getField(centre(), "plist").get(0).setLink(null);
		grid.performItemClick(null, 0, 0);
		waitFor(() -> centre() instanceof CourtWenshuPublicFragment);
		// The judgments fragment takes the tapped cell's class id.
		assertEquals("C0201", ReflectionHelpers.getField(centre(), "classId"));
	}

	/** Follow-ups and hearings: a load-more past the last page asks for that page again next time. */
	@Test
	public void loadMorePastTheEndAsksThatPageAgain() throws Exception {
		XListView visits = rows((XListView) open(11).findViewById(R.id.court_news_list), 10);
		pull(visits, false);
		// Follow-ups: after two pages, both failed pulls ask for page 3.
		loadPastTheEndTwice(rows(visits, 12), "3");
		GridView grid = rows((GridView) open(8).findViewById(R.id.court_grid_view), 2);
		Activity hearings = start(tap(sliding, grid, 0));
		XListView list = rows((XListView) hearings.findViewById(R.id.court_news_list), 10);
		pull(list, false);
		// Hearings keep the same rule on their own list.
		loadPastTheEndTwice(rows(list, 12), "3");
	}

	/** Follow-ups survive the activity's recreation (e.g. a rotation) and keep their module in the saved state. */
	@Test
	public void followUpsSurviveRecreationWithTheirModule() throws Exception {
		rows((XListView) open(11).findViewById(R.id.court_news_list), 10);
		// After a fragment-level recreation the list reloads and keeps its items.
		XListView list = rows((XListView) recreate().findViewById(R.id.court_news_list), 10);
		assertEquals("案件审理满意度回访1", tap(sliding, list, 2).getStringExtra("title"));
		// controller.recreate rebuilds the whole activity; the wait confirms that the follow-up
		// fragment comes back with a view.
		sliding = controller.recreate().get();
		waitFor(() -> centre() instanceof CourtMinshengFragment && centre().getView() != null);
	}
}
