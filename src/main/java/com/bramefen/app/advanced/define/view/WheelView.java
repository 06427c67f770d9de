/*
 * Draws the current item on the centre row between two lines, with its neighbours above and below
 * fading with distance, and turns touch drags into item changes. Text comes from a WheelAdapter.
 * offset holds the part of a drag not yet turned into a whole item, and it is kept within half a
 * row. setCurrentItem tells change listeners of every real change, whether it comes from code or
 * from a drag, while scroll listeners hear when a drag starts and when it ends.
 */
package com.bramefen.app.advanced.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The middle row is the current item; dragging turns the wheel one
 * item per row height.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;
	private float offset;
	private float lastY;
	private boolean scrolling;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFF3C8DC4);
		linePaint.setStrokeWidth(2);
		// The row height is twice the text size: 18sp scaled to 36px gives 72px rows.
		itemHeight = (int) (textSize * 2);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Keeps the current item inside a shorter adapter; an empty or null adapter sets it to 0.
		// Change listeners are not told of this.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects the item; an index outside the adapter is ignored. */
	public void setCurrentItem(int index) {
		// Setting the item that is already current also returns early, so listeners never get an
		// old index equal to the new one.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()
				|| index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : changingListeners) {
			l.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is estimated as one text size per character of the longest item, with at least
		// 4 characters, rather than measured from the text.
		int maxLength = adapter == null ? 4 : Math.max(4, adapter.getMaximumLength());
		int width = (int) (maxLength * textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
		int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float half = itemHeight / 2f;
		canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
		canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
		if (adapter == null) {
			return;
		}
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		// One extra row is drawn on each side so items sliding in during a drag are visible; with
		// 5 visible rows this draws currentItem-3 to currentItem+3.
		int range = visibleItems / 2 + 1;
		for (int i = currentItem - range; i <= currentItem + range; i++) {
			String text = adapter.getItem(i);
			// null marks indexes past either end of the adapter.
			if (text == null) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + offset;
			int distance = (int) Math.abs(y - centerY);
			textPaint.setColor(i == currentItem ? 0xFF000000 : 0xFF888888);
			// Alpha falls linearly from 255 at the centre and never goes below 40: with range 3
			// and 72px rows, a distance of 72 gives 255 - 85 = 170.
			textPaint.setAlpha(Math.max(40, 255 - 255 * distance / (range * itemHeight)));
			canvas.drawText(text, getWidth() / 2f, y - textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Moving down brings earlier items into the middle row.
			int shift = Math.round(offset / itemHeight);
			int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - shift));
			offset -= (currentItem - target) * itemHeight;
			offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
			// This notifies change listeners whenever the target differs from the current item.
			setCurrentItem(target);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release snaps straight back to the current item, with no animation.
			offset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
