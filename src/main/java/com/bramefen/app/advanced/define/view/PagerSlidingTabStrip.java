/*
 * Keeps a LinearLayout of TextView tabs inside a horizontal scroll view, and draws the underline,
 * dividers and sliding indicator itself in onDraw. setViewPager must be called once the pager has
 * its adapter: it registers a page-change listener and then builds the tabs from the adapter's
 * count and titles. While the pager scrolls, the listener stores the page and its fraction,
 * scrolls so the tab is centred and redraws. onDraw then blends the indicator between the current
 * tab and the next.
 */
package com.bramefen.app.advanced.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with an indicator under the current page. The
 * colours are shared by every strip.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	public static int indicatorColor = 0xFF666666;
	public static int underlineColor = 0x1A000000;
	public static int dividerColor = 0x1A000000;

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private ViewPager pager;
	private int currentPosition;
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A scroll view skips onDraw unless this is cleared, and then no underline, divider or
		// indicator would appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		density = context.getResources().getDisplayMetrics().density;
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Builds one tab per page of the pager's adapter and follows its scrolling. */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// A pager holds one such listener, so this replaces any listener set on it before.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentPositionOffset = positionOffset;
				View tab = tabsContainer.getChildAt(position);
				if (tab != null) {
					// The scroll target centres the moving tab: a 100px tab at left 300 with
					// offset 0.5 in a 400px strip gives 300 + 50 - 150 = 200.
					smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth())
							- (getWidth() - tab.getWidth()) / 2, 0);
				}
				invalidate();
			}
		});
		buildTabs();
	}

	private void buildTabs() {
		tabsContainer.removeAllViews();
		// A pager without an adapter gets no tabs, and onDraw then draws only the underline.
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		int pad = (int) (16 * density);
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// Pages with no title are labelled by number, starting at 1.
			tab.setText(title == null ? String.valueOf(i + 1) : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Weight 1 together with fillViewport lets tabs share the spare width when they all
			// fit on screen.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - 2 * density, tabsContainer.getWidth(), height, paint);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		paint.setColor(dividerColor);
		int dividerPad = (int) (12 * density);
		for (int i = 0; i < count - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), dividerPad, tab.getRight() + density, height - dividerPad, paint);
		}
		// The index is clamped so a position beyond the last tab still lands on a tab.
		View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = current.getLeft();
		float right = current.getRight();
		// getChildAt gives null past the last tab, so on the last page the indicator stays under
		// that tab.
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0 && next != null) {
			// Worked: current tab spans 0 to 100, next spans 100 to 250, and offset 0.4 gives left
			// 40 and right 160.
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - 3 * density, right, height, paint);
	}
}
