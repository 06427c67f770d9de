/*
 * Robolectric tests for the litigation tools: the module's two buttons, the fee calculator, the
 * filing guide forms and the subordinate courts page. They reuse the static helpers of
 * CourtOverviewTest. The calculator is driven through fee, which types in a case type and an
 * amount and parses the result line. check compares that result with a table of fees. The expected
 * fees are halved before comparison, because that is how the screen shows them.
 */
package com.bramefen.app.advanced;

import static com.bramefen.app.advanced.CourtOverviewTest.afterProcessDeath;
import static com.bramefen.app.advanced.CourtOverviewTest.module;
import static com.bramefen.app.advanced.CourtOverviewTest.next;
import static com.bramefen.app.advanced.CourtOverviewTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramefen.app.advanced.tool.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Issue 9: 诉讼工具 (fee rules page, fee calculator), 立案指引 forms, 下辖法院. */
@RunWith(RobolectricTestRunner.class)
public class CourtToolsTest extends ServerTest {
	/**
	 * The calculator is built by the first call to fee and reused by later calls. JUnit makes a
	 * new instance for each test, so every test starts with a fresh one.
	 */
	private Susong_Price_Activity calc;

	@Before
	public void loadSetup() throws Exception {
		// startApp runs only while the shared list is empty, so menu data loaded in an earlier
		// test is kept.
		if (Info.mLeftAppInfoList == null) {
			startApp();
		}
	}

	@Test
	public void toolsButtonsOpenFeeRulesAndCalculator() throws Exception {
		SlidingActivity a = start(SlidingActivity.class, new Intent().putExtra("position", module("诉讼工具")));
		waitFor(() -> a.findViewById(R.id.button1) != null
				&& "诉讼费交费办法".equals(((TextView) a.findViewById(R.id.button1)).getText().toString()));
		assertEquals("诉讼费计算", ((TextView) a.findViewById(R.id.button2)).getText().toString());
		// Intents queued before the clicks are discarded, so next returns only the ones the two
		// buttons start.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.button1).performClick();
		Intent rules = next(a);
		assertEquals("诉讼费交费办法", rules.getStringExtra("title"));
		assertTrue(rules.getStringExtra("url").endsWith("ClassId=C0701"));
		a.findViewById(R.id.button2).performClick();
		assertEquals(Susong_Price_Activity.class.getName(), next(a).getComponent().getClassName());
	}

	/** Shows the fee for case type pos and the amount typed, as 计算 does; returns the number shown. */
	private double fee(int pos, String amount) throws Exception {
		if (calc == null) {
			calc = start(Susong_Price_Activity.class, new Intent());
		}
		TextView tv = (TextView) calc.findViewById(R.id.tv);
		((Spinner) calc.findViewById(R.id.susong_spinner)).setSelection(pos);
		// Idling the looper lets the spinner deliver its selection before the amount is typed and
		// 计算 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) calc.findViewById(R.id.susong_edit)).setText(amount);
		// "-" is a marker. The wait ends only when a new result replaces it, even if the new value
		// matches the previous one.
		tv.setText("-");
		calc.findViewById(R.id.btn_jisuan).performClick();
		waitFor(() -> {
			// Each check moves the main looper on by 100 ms, so work posted with a delay can
			// finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !"-".equals(tv.getText().toString());
		});
		String s = tv.getText().toString();
		assertTrue(s, s.startsWith("应缴纳诉费 :  ") && s.endsWith("元"));
		assertEquals(View.VISIBLE, calc.findViewById(R.id.tv_instrouction).getVisibility());
		// The number sits between the fixed prefix and the final 元; for "应缴纳诉费 :  525.0元" the
		// result is 525.0.
		return Double.parseDouble(s.substring("应缴纳诉费 :  ".length(), s.length() - 1));
	}

	/** Each row: case type, amount, fee before the halving the screen shows. */
	private void check(Object[][] rows) throws Exception {
		for (Object[] r : rows) {
			// Expected values are halved and compared within 1e-6. For example, {1, "200001",
			// 300.005} must show 150.0025.
			assertEquals(r[0] + " " + r[1], ((Number) r[2]).doubleValue() / 2, fee((Integer) r[0], (String) r[1]), 1e-6);
		}
	}

	@Test
	public void propertyScaleCases() throws Exception {
		check(new Object[][] {
				{0, "", 50}, {0, "10000", 50}, {0, "50000", 1050}, {0, "150000", 3300}, {0, "300000", 5800},
				{0, "800000", 11800}, {0, "1500000", 18300}, {0, "3000000", 30800}, {0, "8000000", 67800},
				{0, "15000000", 111800}, {0, "30000000", 191800},
				{5, "150000", 3300}, // IP case with an amount: the same scale
				{11, "150000", 1650}, {11, "200000000", 300000}, // bankruptcy: half the scale, at most 300 000
		});
	}

	@Test
	public void bandedCases() throws Exception {
		check(new Object[][] {
				{1, "200000", 150}, {1, "200001", 300.005}, {1, "300000", 800}, // divorce
				{2, "50000", 300}, {2, "80000", 600}, {2, "150000", 1050}, // personality rights
				{8, "1000", 30}, {8, "50000", 520}, {8, "200000", 1520}, {8, "896000", 5000}, {8, "1000000", 5000},
		});
	}

	@Test
	public void fixedAndPaymentOrderCases() throws Exception {
		check(new Object[][] {
				{3, "100000", 70}, {4, "100000", 750}, {6, "100000", 10}, {9, "100000", 100},
				{10, "100000", 400}, {12, "100000", 50}, {13, "100000", 70}, {7, "30000", 10000},
		});
		// -1 is price's "no result", and text that is no number gets the same: the screen says so
		// and hides the note
		TextView tv = (TextView) calc.findViewById(R.id.tv);
		// Each bad input first gets a valid result, so the text and the note that must disappear
		// are really on screen.
		for (String bad : new String[] { "-3", "." }) {
			fee(7, "30000");
			// The toast record is cleared, so the toast from the valid run cannot satisfy the wait
			// below.
			ShadowToast.reset();
			((EditText) calc.findViewById(R.id.susong_edit)).setText(bad);
			calc.findViewById(R.id.btn_jisuan).performClick();
			waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return "未计算出结果".equals(ShadowToast.getTextOfLatestToast());
			});
			assertEquals("", tv.getText().toString());
			assertEquals(View.INVISIBLE, calc.findViewById(R.id.tv_instrouction).getVisibility());
		}
	}

	@Test
	public void guideMenuOpensFormsAndFixedPages() throws Exception {
		SusongOrderActivity a = start(SusongOrderActivity.class, new Intent());
		a.findViewById(R.id.bramefen_susong).performClick();
		Intent notes = next(a);
		assertEquals("诉讼须知", notes.getStringExtra("title"));
		assertTrue(notes.getStringExtra("url").endsWith("c=100003003"));
		a.findViewById(R.id.souert_fengxian).performClick();
		assertEquals("诉讼风险提示", next(a).getStringExtra("title"));
		a.findViewById(R.id.bramefen_lian).performClick();
		CourtLianHelpActivity help = start(CourtLianHelpActivity.class, next(a));
		ListView forms = (ListView) help.findViewById(R.id.panorama_listview);
		// Rows 1 to 31 are walked in order; each row's inflated title must equal the title of the
		// form it opens.
		for (int row = 1; row <= 31; row++) {
			String name = ((TextView) forms.getAdapter().getView(row, null, forms).findViewById(R.id.tv_title))
					.getText().toString();
			forms.performItemClick(null, row, row);
			// The form is started from the Intent the list row sent, so the title it shows comes
			// from that row's extras.
			CourtLianDetailsActivity form = start(CourtLianDetailsActivity.class, next(help));
			assertEquals(name, ((TextView) form.findViewById(R.id.img_title)).getText().toString());
		}
	}

	@Test
	public void toolScreensComeBackAfterProcessDeath() {
		afterProcessDeath(SusongOrderActivity.class, new Intent(), "诉讼指南");
		afterProcessDeath(CourtLianHelpActivity.class, new Intent(), "立案指引");
		// The form screen needs its "position" extra even when it is restored, and row 1 gives
		// that title.
		afterProcessDeath(CourtLianDetailsActivity.class, new Intent().putExtra("position", 1), "法定代表人身份证明书");
		afterProcessDeath(CourtXiaxiaActivity.class, new Intent(), "下辖法院");
	}

	/** The fee rules button before the class list arrives does nothing; a recreated page keeps its module. */
	@Test
	public void feeToolsPageBeforeItsListAndAfterRecreation() throws Exception {
		// The fragment is hosted directly in a bare ParentActivity and given the module index,
		// without the usual sliding screen.
		ActivityController<ParentActivity> host = Robolectric.buildActivity(ParentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new SusongPriceFragment(module("诉讼工具"))).commit();
		// Running the pending transaction at once gives button1 a view before the early click.
		host.get().getSupportFragmentManager().executePendingTransactions();
		// The click happens before the class list has loaded, and the test only requires that it
		// causes no crash and that the label still arrives.
		host.get().findViewById(R.id.button1).performClick();
		// The lambda calls host.get() each time, so after recreate it reads the new activity's
		// button.
		Callable<Boolean> labelled = () -> "诉讼费交费办法"
				.equals(((TextView) host.get().findViewById(R.id.button1)).getText().toString());
		waitFor(labelled);
		host.recreate();
		waitFor(labelled);
	}

	@Test
	public void subordinateCourtsPageOpensWithItsTitle() {
		CourtXiaxiaActivity a = start(CourtXiaxiaActivity.class, new Intent());
		assertEquals("下辖法院", ((TextView) a.findViewById(R.id.img_title)).getText().toString());
	}
}
