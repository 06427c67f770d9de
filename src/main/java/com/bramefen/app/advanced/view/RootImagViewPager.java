package com.bramefen.app.advanced.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The picture pager of a banner. With setNoParentViewScroll(true) its parents do not take its
 * touches, so swiping it never scrolls them.
 */
public class RootImagViewPager extends ViewPager {
	private boolean noParentViewScroll;

	public RootImagViewPager(Context context) {
		super(context);
	}

	public RootImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoParentViewScroll(boolean noParentViewScroll) {
		this.noParentViewScroll = noParentViewScroll;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (noParentViewScroll && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
