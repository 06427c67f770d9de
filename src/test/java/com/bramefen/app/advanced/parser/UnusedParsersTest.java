/*
 * Sends requests through NetTool and NetTask to the test server and checks which beans the replies
 * are read into, for parsers that no screen builds. The fetch helper and the one test that runs
 * NetTask by hand share two fields. The callback writes the delivered bean to got and sets done,
 * and the test waits on that flag. So done has to be cleared before each request, and got is read
 * only after done is true. One test reads the failure value straight into a parser, with no
 * network involved.
 */
package com.bramefen.app.advanced.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bramefen.app.advanced.ServerTest;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.MemberDetailListBean;
import com.bramefen.app.advanced.bean.SiteClassList;
import com.bramefen.app.advanced.bean.SiteSearchBean;
import com.bramefen.app.advanced.bean.SupplyBean;
import com.bramefen.app.advanced.bean.SupplyListBean;
import com.bramefen.app.advanced.bean.WeatherGpsBean;
import com.bramefen.app.advanced.net.NetTask;
import com.bramefen.app.advanced.net.NetTool;
import com.dradatro.shopping.bean.ShopMainBean;
import com.dradatro.shopping.bean.UpdatePayBean;
import com.dradatro.shopping.parser.GroupBuying_pay_Parse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Parsers no screen uses: each request through NetTool to the server, each reply read into its beans. */
@RunWith(RobolectricTestRunner.class)
public class UnusedParsersTest extends ServerTest {
	/**
	 * App id passed to the key-signed parsers below.
	 */
	private static final String APP = "AP0568937301";
	/**
	 * Written only by request callbacks. It holds the last delivered bean, or null when NetTask
	 * reports failure.
	 */
	private BaseEntity got;
	private boolean done;

	/**
	 * The cast to T is unchecked and erased. A wrong expected type therefore fails with a
	 * ClassCastException where the caller assigns the result, not inside this method.
	 */
	private <T> T fetch(Activity a, AbstractBaseParser p) throws Exception {
		// Must be cleared first. A true value left by the previous request would end waitFor at
		// once and return the previous bean.
		done = false;
		NetTool.netWork(e -> { got = e; done = true; }, p, null, a);
		waitFor(() -> done);
		return (T) got;
	}

	/** NetTask's failure value gives no bean, even to a parser that would read "error" into an empty one. */
	@Test
	public void failureValueGivesNull() {
		// These are the same arguments that read CP001 from the server in repliesReadIntoBeans, so
		// only the reply text differs between the two tests.
		MemberMapListParser p = new MemberMapListParser("", "1", "10");
		assertNull(p.parser("error"));
		assertNull(p.parser(""));
	}

	/** On a mobile network without extra info, and with an empty address, a request still ends in its callback. */
	@Test
	public void requestsEndInTheirCallback() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Builds a connected TYPE_MOBILE info with subtype 0.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// Written by reflection so that getTypeName reports MOBILE for this info.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		// Installs the info as the activity's active network, so the request's network check sees
		// this mobile connection.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		assertEquals("101010100", ((WeatherGpsBean) fetch(a, new WeatherPlaceParser("北京"))).getCity());
		// The fetch above left done true.
		done = false;
		// Runs NetTask directly with an empty address. The callback still fires, and got ends up
		// null.
		new NetTask(e -> { got = e; done = true; }, new WeatherPlaceParser("北京"), a).execute("");
		waitFor(() -> done);
		assertNull(got);
	}

	/** Key-signed requests the server accepts, and replies of each shape: object, top-level array, STORE, a bare string. */
	@Test
	public void repliesReadIntoBeans() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		LeftAppInfoList init = fetch(a, new Left_Vertical_Parser(APP));
		// The colour comes in the "[r,g,b]" form that UtilsTool.change2RGB reads, giving
		// Color.rgb(40, 44, 52).
		assertEquals("[40,44,52]", init.getColorBean().getLeft_bg());
		assertEquals(16, init.getList().size());
		ClassBeanList firms = fetch(a, new MemberMapListParser("", "1", "10"));
		assertEquals("CP001", firms.getMember_list().get(0).getCompanyId());
		ShopMainBean store = fetch(a, new ShopByStoreIdManageParser(APP, "MD0568937334"));
		assertEquals("便民餐厅", store.getShoplist().get(0).getStoredname());
		assertEquals(2, store.getShoplevel().size());
		// The goods travel as one JSON array string of id and num pairs. The reply's payment
		// amount matches the "30" passed as the third argument.
		UpdatePayBean pay = fetch(a, new GroupBuying_pay_Parse(APP, "1", "30", "M1", "市区法院路1号", "张三",
				"13800000000", "张三", "[{\"id\":\"G001\",\"num\":\"2\"}]", ""));
		assertEquals("1", pay.getRet());
		assertEquals("30", pay.getPaymoney());
		WeatherGpsBean city = fetch(a, new WeatherPlaceParser("北京"));
		assertEquals("101010100", city.getCity());
	}

	/** Entries read into their beans: a supply post, search hits (SEARCH_INIT's List, SEARCH_LIST's array), a company. */
	@Test
	public void entriesHoldTheReplysValues() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SupplyBean post = ((SupplyListBean) fetch(a, new Supply_NewListParser("MD0568937335", "0", "1", "10"))).getList().get(0);
		assertEquals("提供法律文书打印服务", post.getTitle());
		assertEquals("13800000001", post.getMobile());
		// SiteClassParser and SiteSearchParser both fill the same SiteClassList, and each test
		// reads getList_search on it.
		SiteSearchBean book = ((SiteClassList) fetch(a, new SiteClassParser(APP, "10", "1", "MD004"))).getList_search().get(0);
		assertEquals("民事诉讼百问百答", book.getTitle());
		assertEquals("民事诉讼百问百答，以案说法，通俗易懂。", book.getContent());
		SiteSearchBean hit = ((SiteClassList) fetch(a, new SiteSearchParser(APP, "MD001", "读书", "1", "10"))).getList_search().get(0);
		assertEquals("本院举办读书分享会", hit.getTitle());
		assertEquals("干警分享读书心得，营造浓厚的学习氛围。", hit.getContent());
		MemberDetailListBean firm = fetch(a, new MemeberDetailParser("CP002"));
		assertEquals("第二律师事务所", firm.getBean().getTitle());
		assertEquals("010-60000002", firm.getBean().getPhone());
	}
}
