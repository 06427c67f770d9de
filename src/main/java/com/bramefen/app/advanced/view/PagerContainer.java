package com.bramefen.app.advanced.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a ViewPager child. Its neighbouring pages may show beside it (children are not clipped),
 * and touches anywhere in the container move the pager.
 */
public class PagerContainer extends FrameLayout {
	private ViewPager mPager;

	public PagerContainer(Context context) {
		super(context);
		setClipChildren(false);
	}

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(false);
	}

	/** The ViewPager among the children, or null. */
	public ViewPager getViewPager() {
		if (mPager == null) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof ViewPager) {
					mPager = (ViewPager) getChildAt(i);
				}
			}
		}
		return mPager;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		ViewPager pager = getViewPager();
		if (pager == null) {
			return super.onTouchEvent(ev);
		}
		// Hand a touch outside the pager to it, at the matching point of its own frame.
		ev.offsetLocation(-pager.getLeft(), -pager.getTop());
		return pager.dispatchTouchEvent(ev);
	}
}
