/*
 * Robolectric tests of the user screens, most started on their own with an intent instead of
 * through the menu, against the server's replies. loadMenu calls startApp only while
 * Info.mLeftAppInfoList is null, because the screens read the menu and its colours from it. login
 * drives LoginActivity and returns on success or on the error toast, and the login state it leaves
 * in SharedPreferences carries into later steps. rows and texts flatten a list's rows into text,
 * and some tests call an activity's callback fields directly to feed it a parsed or a null reply.
 */
package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.CollectEntity;
import com.bramefen.app.advanced.bean.MemberDeailBannerBean;
import com.bramefen.app.advanced.parser.CommentParser;
import com.bramefen.app.advanced.parser.LeaveMessageInitParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/** Users: register and login, message board and posting, my comments, message centre, collect, 电子送达, rating, push. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends ServerTest {
	/**
	 * The module id of the message board. It goes to the board as "mouIdposition" and to the
	 * writer as "position".
	 */
	private static final String BOARD = "MD0568937323";

	@Before
	public void loadMenu() throws Exception {
		if (Info.mLeftAppInfoList == null) {
			startApp();
		}
	}

	/**
	 * Only the latest toast is compared, so a later toast hides an earlier one and the wait goes
	 * on.
	 */
	private static void toast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * setClass sets the component on the given intent, so an intent taken from
	 * getNextStartedActivity can be started directly.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	private static void login(String mobile, String password) throws Exception {
		// Without the reset, an error toast from an earlier login could end this wait at once.
		ShadowToast.reset();
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.et_login_mobile, mobile);
		type(a, R.id.et_login_password, password);
		a.findViewById(R.id.bt_login).performClick();
		// The wait ends on success (the activity finishes) or on the error toast, so callers check
		// the outcome themselves.
		waitFor(() -> a.isFinishing() || "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The rows the screen's adapter draws, each as its texts joined by "|". */
	private static String rows(ListView lv) {
		// A HeaderViewListAdapter is unwrapped so that header and footer rows are not listed. A
		// row with texts "A" and "B" gives "A|B|\n", and a null adapter gives "".
		ListAdapter a = lv.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			texts(a.getView(i, null, lv), sb);
			sb.append('\n');
		}
		return sb.toString();
	}

	/**
	 * Depth-first. Any TextView subclass, such as a Button or an EditText, adds its text followed
	 * by '|'.
	 */
	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void registerChecksInOrder() throws Exception {
		RegisterAcitivity a = Robolectric.buildActivity(RegisterAcitivity.class).setup().get();
		// Each case fails one more check than the case before it: an empty name, a 7-digit name, a
		// password of only a space (treated as empty), and 5 characters. The expected toast is
		// that of the first failing check.
		String[][] cases = { { "", "", "用户名不能为空" }, { "1380000", "123456", "用户名由11位手机号码组成" },
				{ "13800000001", " ", "密码不能为空" }, { "13800000001", "12345", "密码至少需要6位" } };
		for (String[] c : cases) {
			type(a, R.id.et_resiger_name, c[0]);
			type(a, R.id.et_register_password, c[1]);
			a.findViewById(R.id.bt_register).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}

	/** The password holds a backslash, as a user may type one: it reaches the server as typed. */
	@Test
	public void registeredMobileLogsInAndAWrongPasswordIsRefused() throws Exception {
		// nanoTime mod 10^8, padded to 8 digits after "139", gives an 11-digit number that differs
		// between runs. For example, 1234567 becomes 13901234567.
		String mobile = String.format("139%08d", System.nanoTime() % 100000000L);
		RegisterAcitivity a = Robolectric.buildActivity(RegisterAcitivity.class).setup().get();
		type(a, R.id.et_resiger_name, mobile);
		type(a, R.id.et_register_password, "my\\name1");
		a.findViewById(R.id.bt_register).performClick();
		toast("注册成功");
		assertTrue(a.isFinishing());

		// The first register activity has finished, so a new one tries the same number again.
		a = Robolectric.buildActivity(RegisterAcitivity.class).setup().get();
		type(a, R.id.et_resiger_name, mobile);
		type(a, R.id.et_register_password, "my\\name1");
		a.findViewById(R.id.bt_register).performClick();
		toast("该手机号已注册");

		login(mobile, "secret2");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login leaves isLogin false in "person_info", and a successful one sets it in
		// both "person_info" and "login".
		assertTrue(!a.getSharedPreferences("person_info", 0).getBoolean("isLogin", false));
		login(mobile, "my\\name1");
		assertTrue(a.getSharedPreferences("person_info", 0).getBoolean("isLogin", false));
		assertTrue(a.getSharedPreferences("login", 0).getBoolean("isLogin", false));
	}

	@Test
	public void boardListsMessagesWithRepliesAndPages() throws Exception {
		// The board opens with position 0 and the board's module id.
		LeaveMessageActivity a = start(LeaveMessageActivity.class,
				new Intent().putExtra("position", 0).putExtra("mouIdposition", BOARD));
		ListView lv = a.findViewById(R.id.comment_list_view);
		waitFor(() -> rows(lv).contains("请问诉讼服务中心周末是否办公？"));
		assertTrue(rows(lv).contains("管理员|诉讼服务中心周一至周五办公，周末暂停办公。|"));
		// the "load more" footer asks for page 2, which is past the end
		((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0).performClick();
		// The footer is the last row of the wrapping adapter, and its first child is the load-more
		// button.
		toast("数据已经加载完毕");
		// a load-more whose request fails (NetTask hands on null) gives its page back
		ReflectionHelpers.setField(a, "number_page", 2);
		a.moreNetTaskResultInterface.netTaskResultInterface(null);
		assertEquals(1, (int) ReflectionHelpers.getField(a, "number_page"));
		// a refresh whose reply holds no list empties the board
		a.back.netTaskResultInterface(new LeaveMessageInitParser("", "1", "10", BOARD, "").jsonParser("{}"));
		assertEquals("", rows(lv));

		a.findViewById(R.id.leave_message_tv_comment).performClick();
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(LeaveMessageSendActivity.class.getName(), send.getComponent().getClassName());
		assertEquals(BOARD, send.getStringExtra("position"));
	}

	@Test
	public void postingDictatedTextWithAPhotoShowsInTheBoard() throws Exception {
		ActivityController<LeaveMessageActivity> board = Robolectric.buildActivity(LeaveMessageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LeaveMessageActivity.class)
						.putExtra("mouIdposition", BOARD)).setup();
		// The board was set up first, so it can be resumed after the post. Sending with empty
		// content is refused.
		LeaveMessageSendActivity s = start(LeaveMessageSendActivity.class, new Intent().putExtra("position", BOARD));
		s.findViewById(R.id.leave_message_bt_sure).performClick();
		assertEquals("亲!请输入发表内容！", ShadowToast.getTextOfLatestToast());

		s.findViewById(R.id.leave_message_img_show).performClick();
		// The writer's photo button launches UpLoadPhotoActivity, and its recorded intent is
		// started directly.
		UpLoadPhotoActivity photo = start(UpLoadPhotoActivity.class, shadowOf(s).getNextStartedActivity());
		// The content URI is served a 40x30 PNG encoded here, so the album pick reads real image
		// bytes.
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(photo.getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(png.toByteArray()));
		photo.findViewById(R.id.bt_photo_album).performClick();
		// The pick's result is delivered to the photo activity, which finishes once it has taken
		// the image.
		shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(uri));
		assertTrue(photo.isFinishing());

		String text = "立案需要带什么材料 " + System.nanoTime();
		// The recognizer reads its text from this property. The nanoTime suffix makes the board
		// row found later belong to this post.
		System.setProperty("iflytek.recognizer.text", text);
		try {
			s.findViewById(R.id.leave_message_img_show_yuyin).performClick();
			waitFor(() -> text.equals(((EditText) s.findViewById(R.id.leave_message_et_content)).getText().toString()));
		} finally {
			System.clearProperty("iflytek.recognizer.text");
		}
		s.findViewById(R.id.leave_message_bt_sure).performClick();
		toast("亲!您的留言发表成功！");
		assertTrue(s.isFinishing());

		// back on the board (opened the writer, so it reloads on resume): the post, with its image
		board.get().findViewById(R.id.leave_message_tv_comment).performClick();
		// Opening the writer from the board makes it reload when resumed, and pause then resume
		// triggers that reload.
		board.pause().resume();
		ListView lv = board.get().findViewById(R.id.comment_list_view);
		waitFor(() -> rows(lv).contains(text));
		ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		ad.getView(0, null, lv).findViewById(R.id.comment_img_load_img).performClick();
		Intent viewer = shadowOf(board.get()).getNextStartedActivity();
		assertEquals(MemBerImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
		// The post's image link must point under "upload/" on the server.
		assertTrue(((List<MemberDeailBannerBean>) viewer.getSerializableExtra("picUrl")).get(0).getImage().contains("upload/"));
	}

	@Test
	public void myCommentsAskForLoginThenListTheUsersComments() throws Exception {
		// Without a login the screen asks first, and the positive button leads to LoginActivity
		// once idle() runs the handler.
		ActivityController<MyCommentActivity> c = Robolectric.buildActivity(MyCommentActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

		login("13800000000", "123456");
		// After login, pause and resume make the screen load the user's comments.
		c.pause().resume();
		ListView lv = c.get().findViewById(R.id.comment_list_view);
		waitFor(() -> lv.getAdapter() != null && rows(lv).contains("会议内容很实在。"));
		assertTrue(rows(lv).contains("诉讼服务中心周一至周五办公，周末暂停办公。"));
		// a later load whose reply holds no list empties it
		c.get().back.netTaskResultInterface(new CommentParser("M1").jsonParser("{}"));
		assertEquals("", rows(lv));
		c.get().findViewById(R.id.leave_message_tv_comment).performClick();
		Intent send = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(LeaveMessageSendActivity.class.getName(), send.getComponent().getClassName());
	}

	@Test
	public void messageCentreListsTheUsersMessages() throws Exception {
		// The message centre shows only a logged-in user's messages, so login comes first.
		login("13800000000", "123456");
		LawOpenedClassActivity a = Robolectric.buildActivity(LawOpenedClassActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.comment_list_view);
		waitFor(() -> lv.getAdapter() != null && rows(lv).contains("系统通知|诉讼服务热线：010-60000000。|"));
		assertEquals("消息中心", ((TextView) a.findViewById(R.id.titlestr)).getText().toString());
	}

	private static CollectDetailActivity collectPage() {
		// The page URL is built from the app's main_url string. Each call starts a new activity
		// for the same item.
		String url = "http://" + RuntimeEnvironment.getApplication().getString(R.string.main_url) + "Wap/News.php?id=1014";
		return start(CollectDetailActivity.class,
				new Intent().putExtra("collect", new CollectEntity("1014", "本院召开年度工作会议", url, "news")));
	}

	@Test
	public void collectPageShowsAndCommentsNeedLoginAndText() throws Exception {
		CollectDetailActivity a = collectPage();
		assertTrue(shadowOf((WebView) a.findViewById(R.id.content)).getLastLoadedUrl().endsWith("News.php?id=1014"));
		EditText edit = a.findViewById(R.id.comment_edit);
		edit.requestFocus();
		edit.setText("好");
		a.findViewById(R.id.send_comm).performClick();
		// Sending while logged out asks for a login, and the positive button opens LoginActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		login("13800000000", "123456");
		edit.requestFocus();
		// Text of only spaces counts as no comment.
		edit.setText("  ");
		a.findViewById(R.id.send_comm).performClick();
		assertEquals(a.getString(R.string.nocomment), ShadowToast.getTextOfLatestToast());
		edit.requestFocus();
		edit.setText("判决书写得清楚");
		a.findViewById(R.id.send_comm).performClick();
		toast(a.getString(R.string.comment_yes));

		// Share launches a chooser wrapping a text/plain intent.
		a.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}

	@Test
	public void collectPageComesBackAfterTheProcessWasKilled() throws Exception {
		// The state is saved, then the shared menu is nulled as if the process had died. The
		// restored activity's header colour must still match the module colour.
		ActivityController<CollectDetailActivity> c = Robolectric.buildActivity(CollectDetailActivity.class,
				collectPage().getIntent()).setup();
		Bundle saved = new Bundle();
		c.saveInstanceState(saved);
		String colour = Info.mLeftAppInfoList.getColorBean().getMod_top_bg();
		Info.mLeftAppInfoList = null;
		CollectDetailActivity a = Robolectric.buildActivity(CollectDetailActivity.class, c.getIntent()).setup(saved).get();
		assertEquals(UtilsTool.change2RGB(colour), ((ColorDrawable) a.findViewById(R.id.top).getBackground()).getColor());
	}

	@Test
	public void collectingTheSameItemTwiceIsRefused() throws Exception {
		// Each collectPage call is a new activity, so the second refusal comes from the stored
		// collection and not from the activity's own state.
		collectPage().findViewById(R.id.collection).performClick();
		assertEquals("亲!已加入收藏！", ShadowToast.getTextOfLatestToast());
		collectPage().findViewById(R.id.collection).performClick();
		assertEquals("您已收藏过该商品！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void electronicServiceMenuShowsTheServersPage() throws Exception {
		SlidingActivity a = startApp().get();
		int i = 0;
		// The entry is found by name, so its position may vary. The loop throws if no entry has
		// that name.
		while (!"电子送达".equals(Info.mLeftAppInfoList.getList().get(i).getMenuName())) {
			i++;
		}
		a.changeFragment(i);
		// The WebView exists only after the fragment switch, and the wait continues until it has
		// loaded a URL.
		waitFor(() -> a.findViewById(R.id.dianzi_web) != null
				&& shadowOf((WebView) a.findViewById(R.id.dianzi_web)).getLastLoadedUrl() != null);
		assertTrue(shadowOf((WebView) a.findViewById(R.id.dianzi_web)).getLastLoadedUrl()
				.endsWith("Wap/Page.php?Mid=MD0568937315"));
	}

	@Test
	public void ratingSendsTheStarsForTheCallersGoods() throws Exception {
		// The bean supplies only the title. The goods id for the rating comes from the static
		// Info.goodsid.
		GoodsInfoDetailBean goods = new GoodsInfoDetailBean();
		goods.setGoodsName("水果拼盘");
		Info.goodsid = "G003";
		GiveStarActivity a = start(GiveStarActivity.class, new Intent().putExtra("goodsInfoBean", goods));
		assertEquals("水果拼盘", ((TextView) a.findViewById(R.id.give_star_tv_title)).getText().toString());
		((RatingBar) a.findViewById(R.id.give_star_img_title)).setRating(4);
		// The rating of 4 set on the bar is what the button sends, and success finishes the
		// activity.
		a.findViewById(R.id.give_star_btn_mark_star).performClick();
		toast("亲！评价成功！");
		assertTrue(a.isFinishing());
	}

	@Test
	public void pushMessageShowsItAndBackOpensTheMainScreen() throws Exception {
		// The title and content extras fill the screen. Its back button opens SlidingActivity and
		// finishes this screen.
		PushMessageActivity a = start(PushMessageActivity.class,
				new Intent().putExtra("title", "开庭通知").putExtra("content", "请于周一到庭。"));
		assertEquals("开庭通知", ((TextView) a.findViewById(R.id.conn_tv_title)).getText().toString());
		assertEquals("请于周一到庭。", ((TextView) a.findViewById(R.id.tv_description)).getText().toString());
		a.findViewById(R.id.img_left).performClick();
		assertEquals(SlidingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
