package com.bramefen.app.advanced.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Rotate3dAnimation;
import com.dradatro.shopping.bean.GoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** The pagers and views nothing in the tree creates, given their data as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagersTest {
	private Activity activity;

	@Before
	public void screen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Info.widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
	}

	private <T extends View> T shown(T view) {
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private static GoodsBean goods(long secondsLeft) {
		GoodsBean g = new GoodsBean();
		g.setPrice("10");
		g.setExpireDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + secondsLeft * 1000)));
		return g;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** A goods page: price cut to two decimals, discount from the two prices, and the time left. */
	@Test
	public void groupBuyingPage() {
		GoodsBean g = new GoodsBean();
		g.setGoodsname("工作餐A套餐");
		g.setPrice("12.345");
		g.setMarketPrice("20");
		g.setJoinNum("120");
		g.setExpireDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() + (2 * 24 * 3600 + 300) * 1000L)));
		GroupBuyingImagViewPager pager = new GroupBuyingImagViewPager(activity);
		pager.setDatas(Arrays.asList(g));
		shown(pager);
		View page = ((List<View>) ReflectionHelpers.getField(pager, "contains")).get(0);
		assertEquals("￥12.34", text(page, R.id.news_price));
		assertEquals("6.17折", text(page, R.id.tv_discount));
		assertEquals("120人已参团", text(page, R.id.tv_number));
		assertTrue(text(page, R.id.tv_time), text(page, R.id.tv_time).startsWith("剩余2天0小时"));
	}

	/** Each goods page counts down to its own date: a later expired page ends only its own; a page with no date starts none. */
	@Test
	public void groupBuyingCountdownsPerPage() throws Exception {
		GoodsBean noDate = goods(0);
		noDate.setExpireDate(null);
		GroupBuyingImagViewPager pager = new GroupBuyingImagViewPager(activity);
		pager.setDatas(Arrays.asList(goods(2 * 24 * 3600), goods(-60), noDate));
		shown(pager);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		List<View> pages = ReflectionHelpers.getField(pager, "contains");
		assertTrue(text(pages.get(0), R.id.tv_time), text(pages.get(0), R.id.tv_time).startsWith("剩余1天23小时59分"));
		assertEquals("团购时间已到！", text(pages.get(1), R.id.tv_time));
	}

	/** The banner pagers stop their page timer for a new list and when taken off the screen; every pager takes an empty list. */
	@Test
	public void bannerPagersTimersAndEmptyList() {
		MyImagViewPager banner = new MyImagViewPager(activity);
		banner.setDatas(Arrays.asList(new BannerListBean()));
		ExecutorService first = ReflectionHelpers.getField(banner, "scheduledExecutorService");
		banner.setDatas(Collections.<BannerListBean>emptyList());
		assertTrue(first.isShutdown());
		banner.setDatas(Arrays.asList(new BannerListBean()));
		PdImagViewPager product = new PdImagViewPager(activity);
		product.setDatas(Collections.<String>emptyList());
		product.setDatas(Arrays.asList("a"));
		new GroupBuyingImagViewPager(activity).setDatas(Collections.<GoodsBean>emptyList());
		new LodingImagViewPager(activity).setDatasProduct(Collections.<String>emptyList());
		LinearLayout both = new LinearLayout(activity);
		both.addView(banner);
		both.addView(product);
		shown(both);
		activity.setContentView(new View(activity));
		assertTrue(ReflectionHelpers.<ExecutorService>getField(banner, "scheduledExecutorService").isShutdown());
		assertTrue(ReflectionHelpers.<ExecutorService>getField(product, "scheduledExecutorService").isShutdown());
	}

	/** Showing the loading dialog again replaces the one on screen, and closing leaves none showing. */
	@Test
	public void progressDialogShownTwice() {
		MyProgressDialog loading = new MyProgressDialog(activity, "加载中");
		loading.showProgressDialog();
		Dialog first = ShadowDialog.getLatestDialog();
		loading.showProgressDialog();
		loading.closeProgressDialog();
		assertFalse(first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Guide pages show img1, img2 and img3 from then on; selecting a page moves the dot and tells the listener. */
	@Test
	public void guidePages() {
		LodingImagViewPager pager = new LodingImagViewPager(activity);
		List<Integer> selected = new ArrayList<Integer>();
		pager.setonImageSelectListener(selected::add);
		pager.setDatasProduct(Arrays.asList("a", "b", "c", "d"));
		shown(pager);
		List<ImageView> pages = ReflectionHelpers.getField(pager, "contains");
		int[] art = { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img3 };
		for (int i = 0; i < art.length; i++) {
			assertEquals(art[i], shadowOf(pages.get(i).getBackground()).getCreatedFromResId());
		}
		((PagerContainer) pager.findViewById(R.id.pager_container)).getViewPager().setCurrentItem(2);
		assertEquals(Arrays.asList(2), selected);
		LinearLayout dots = (LinearLayout) pager.findViewById(R.id.movie_sing_add_pic);
		assertEquals(R.drawable.radiobtn_selected, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
	}

	/** SwapViews shows the second view for a position > -1, the first for -1, and turns the container. */
	@Test
	public void swapViews() {
		LinearLayout v1 = new LinearLayout(activity), v2 = new LinearLayout(activity);
		View container = new View(activity);
		new SwapViews(0, v1, v2, container).run();
		assertEquals(View.GONE, v1.getVisibility());
		assertEquals(View.VISIBLE, v2.getVisibility());
		assertTrue(container.getAnimation() instanceof Rotate3dAnimation);
		new SwapViews(-1, v1, v2, container).run();
		assertEquals(View.VISIBLE, v1.getVisibility());
		assertEquals(View.GONE, v2.getVisibility());
	}
}
