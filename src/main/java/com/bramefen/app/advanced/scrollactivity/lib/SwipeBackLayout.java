package com.bramefen.app.advanced.scrollactivity.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A swipe that starts at a tracked edge drags the content along and,
 * released past a third of the width, closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
	/** Tracks swipes from the left edge. */
	public static final int EDGE_LEFT = 1;

	private final Activity mActivity;
	private final int mEdgeSize;
	private final int mTouchSlop;
	private int mEdgeFlags = EDGE_LEFT;
	private boolean mEnable = true;
	private boolean mTracking;
	private boolean mDragging;
	private float mDownX, mDownY;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		mActivity = activity;
		mEdgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density + 0.5f);
		mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
	}

	/** Which edges start a swipe back (EDGE_LEFT). */
	public void setEdgeTrackingEnabled(int edgeFlags) {
		mEdgeFlags = edgeFlags;
	}

	public void setEnableGesture(boolean enable) {
		mEnable = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev) && mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || super.onTouchEvent(ev);
	}

	/** Follows one gesture; true while it may become or is a swipe back. */
	private boolean track(MotionEvent ev) {
		View content = getChildAt(0);
		if (!mEnable || content == null || (mEdgeFlags & EDGE_LEFT) == 0) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTracking = mDownX <= mEdgeSize;
			mDragging = false;
			return mTracking;
		case MotionEvent.ACTION_MOVE:
			if (!mTracking) {
				return false;
			}
			float dx = ev.getX() - mDownX;
			if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mDragging) {
				content.setTranslationX(Math.max(0, dx));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean was = mTracking;
			if (mDragging) {
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& content.getTranslationX() > getWidth() / 3f) {
					mActivity.finish();
					mActivity.overridePendingTransition(0, 0);
				} else {
					content.setTranslationX(0);
				}
			}
			mTracking = false;
			mDragging = false;
			return was;
		}
		return mTracking;
	}
}
