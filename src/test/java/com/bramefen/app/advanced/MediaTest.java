/*
 * Robolectric tests for the media screens: the image gallery, the member image pager, the product
 * and download detail pages, and the law class list. startApp runs before every test. Each screen
 * is built from an Intent holding the extras it reads. Most checks read counter and caption text
 * from the decor view, or the Intents and toasts that Robolectric records.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.DownLoadListBean;
import com.bramefen.app.advanced.bean.MemberDeailBannerBean;
import com.bramefen.app.advanced.bean.ProducListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Issue 12: image gallery, member images, law class, download detail. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServerTest {

	@Before
	public void loadSetup() throws Exception {
		startApp();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the gallery for one class of a fixed module. It asks for size 10 and starts at
	 * position 1.
	 */
	private static ImageInfoActivity gallery(String classId) {
		Intent i = new Intent().putExtra("moduleid", "MD0568937331").putExtra("classId", classId)
				.putExtra("size", 10).putExtra("position", 1);
		return Robolectric.buildActivity(ImageInfoActivity.class, i).setup().get();
	}

	@Test
	public void galleryShowsTheClassImagesWithCaptionsAndCounter() throws Exception {
		ImageInfoActivity a = gallery("C3101");
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// The class returns two images, so the pager ends up with two children even though size 10
		// was requested.
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
		assertEquals(1, pager.getCurrentItem());
		// firstnum is the current item plus one, here 1 + 1 = 2. lastnum is the number of images
		// loaded, 2, not the requested size.
		assertEquals("2", text(a.getWindow().getDecorView(), R.id.firstnum));
		assertEquals("2", text(a.getWindow().getDecorView(), R.id.lastnum));
		ArrayList<String> captions = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			captions.add(text(pager.getChildAt(i), R.id.tv_content));
		}
		assertTrue(captions.contains("法院大楼外景") && captions.contains("诉讼服务中心大厅"));
		// Moving to item 0 must update the counter to "1" with no further events.
		pager.setCurrentItem(0);
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.firstnum));
	}

	@Test
	public void galleryOfAClassWithoutImagesSaysSoAndCloses() throws Exception {
		ImageInfoActivity a = gallery("C3102");
		// The activity shows the toast and then finishes itself when the class has no images.
		waitFor(() -> "没有图片".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
	}

	/**
	 * Builds the pager with three copies of one image. The start index goes in as a string extra.
	 */
	private static MemBerImageDetailActivity memberImages(String index) {
		ArrayList<MemberDeailBannerBean> pics = new ArrayList<MemberDeailBannerBean>();
		for (int i = 0; i < 3; i++) {
			MemberDeailBannerBean b = new MemberDeailBannerBean();
			b.setImage("http://127.0.0.1:8089/court/www/img/photo.png");
			pics.add(b);
		}
		Intent i = new Intent().putExtra("picUrl", pics).putExtra("index", index);
		return Robolectric.buildActivity(MemBerImageDetailActivity.class, i).setup().get();
	}

	@Test
	public void memberImagesPageThroughThePictures() {
		MemBerImageDetailActivity a = memberImages("0");
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.firstnum));
		assertEquals("3", text(a.getWindow().getDecorView(), R.id.lastnum));
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2", text(a.getWindow().getDecorView(), R.id.firstnum));
	}

	@Test
	public void memberImagesCounterFollowsTheStartIndex() {
		MemBerImageDetailActivity a = memberImages("2");
		// Start index "2" selects item 2, and the counter shows 2 + 1 = 3.
		assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("3", text(a.getWindow().getDecorView(), R.id.firstnum));
	}

	@Test
	public void productWithoutADetailHasNothingToCollect() throws Exception {
		ProducListBean item = new ProducListBean();
		item.setProductId("P9999");
		ProductInfoActivity a = Robolectric.buildActivity(ProductInfoActivity.class,
				new Intent().putExtra("productDetail", item)).setup().get();
		// This product id has no detail. The message appears when the page loads and is still the
		// latest toast after the collect button is clicked.
		waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.img_right).performClick();
		assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lawClassRowOpensTheVideo() {
		LawClassActivity a = Robolectric.buildActivity(LawClassActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.main);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(VideoActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadDetailSavesTheFileAndOpensIt() throws Exception {
		// External storage is reported as mounted before the activity is built, so the download
		// can write its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownLoadListBean item = new DownLoadListBean();
		item.setDownloadId("DL001");
		DownLoadInfoActivity a = Robolectric.buildActivity(DownLoadInfoActivity.class,
				new Intent().putExtra("productDetail", item)).setup().get();
		// Waiting for the title shows that the detail has loaded, and the content and the single
		// download row are checked after it.
		waitFor(() -> "民事起诉状样式".equals(text(a.getWindow().getDecorView(), R.id.down_tv_title)));
		assertEquals("民事起诉状的写作样式，可下载后填写。", text(a.getWindow().getDecorView(), R.id.down_tv_content));
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.down_linear)).getChildCount());

		a.findViewById(R.id.down_btn_load).performClick();
		// peek is used here so the Intent stays queued and can still be consumed below.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The file is saved in external storage under the title plus ".txt", and it is opened by
		// ACTION_VIEW with a file Uri.
		File saved = new File(Environment.getExternalStorageDirectory(), "民事起诉状样式.txt");
		assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("民事起诉状"));
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(saved), open.getData());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("民事起诉状样式.txt"));
	}
}
