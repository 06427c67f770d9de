/*
 * Rather than recycling rows as a ListView does, this creates every adapter row at once, measures
 * each at the column width, and appends it to whichever column has the smaller total height so
 * far. A DataSetObserver rebuilds all rows whenever the adapter reports a change, and setAdapter
 * moves that observer from the old adapter to the new one.
 */
package com.bramefen.app.advanced.libs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A waterfall list: the adapter's rows go into two columns, each row into the column that is
 * shorter so far, and the columns scroll together.
 */
public class PbXListView extends ScrollView {
	private static final int COLUMNS = 2;
	private final LinearLayout columns;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutItems();
		}

		@Override
		public void onInvalidated() {
			layoutItems();
		}
	};

	public PbXListView(Context context) {
		this(context, null);
	}

	public PbXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		columns = new LinearLayout(context);
		for (int i = 0; i < COLUMNS; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			columns.addView(column, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		layoutItems();
	}

	private void layoutItems() {
		int[] heights = new int[COLUMNS];
		for (int i = 0; i < COLUMNS; i++) {
			((LinearLayout) columns.getChildAt(i)).removeAllViews();
		}
		if (adapter == null) {
			return;
		}
		// Before the first layout the width is 0, so the screen width is used instead; a 1080px
		// screen gives 540px columns.
		int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / COLUMNS;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Ties go to the earlier column: with heights 300 and 300 the next row goes into
			// column 0.
			int shortest = 0;
			for (int c = 1; c < COLUMNS; c++) {
				if (heights[c] < heights[shortest]) {
					shortest = c;
				}
			}
			LinearLayout column = (LinearLayout) columns.getChildAt(shortest);
			// convertView is null, so every rebuild asks the adapter for new views.
			View row = adapter.getView(i, null, column);
			// The height spec is unspecified, so each row's natural height counts toward its
			// column's total.
			row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += row.getMeasuredHeight();
			column.addView(row);
		}
	}
}
