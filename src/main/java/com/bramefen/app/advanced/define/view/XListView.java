/*
 * Extends ListView with a header whose height follows a downward pull and a footer whose bottom
 * padding follows an upward pull. onTouchEvent gives each move to the header when the list is at
 * its top, or otherwise to the footer when the last row shows. On release it decides whether to
 * start a refresh or a load. The caller ends these with stopRefresh and stopLoadMore; until then
 * mPullRefreshing and mPullLoading keep the listener from being called a second time. A Scroller
 * animates the header back, and computeScroll reads it frame by frame.
 */
package com.bramefen.app.advanced.define.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and a "load more" footer (pulled up or tapped). It always
 * holds one header row of its own, so the first item of the adapter is at position 1.
 */
public class XListView extends ListView {
	/**
	 * Finger travel is divided by this ratio, so a 180px drag moves the header 100px.
	 */
	private static final float OFFSET_RATIO = 1.8f;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/** Called when the user asks for a refresh or for more rows. */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private Scroller mScroller;
	/**
	 * -1 means no gesture is being tracked; up and cancel reset it to -1.
	 */
	private float mLastY = -1;
	/**
	 * Set when a move was used for a pull, so that the release cancels the list's own press
	 * handling.
	 */
	private boolean mPulling;

	private LinearLayout mHeaderContent;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * The pull height past which a release starts a refresh, and the largest height kept while
	 * refreshing.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;

	private LinearLayout mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	/**
	 * Extra bottom padding added by an upward pull; it is 0 when no pull is in progress.
	 */
	private int mFooterPull;
	/**
	 * The upward pull past which a release starts a load.
	 */
	private int mLoadMoreDelta;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		mScroller = new Scroller(context);
		mHeaderHeight = (int) (60 * density);
		mLoadMoreDelta = (int) (50 * density);

		// Header: its content grows as the list is pulled down.
		LinearLayout header = new LinearLayout(context);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderContent.addView(mHeaderProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderTime = new TextView(context);
		mHeaderTime.setTextSize(12);
		texts.addView(mHeaderHint);
		texts.addView(mHeaderTime);
		mHeaderContent.addView(texts);
		// The content starts at height 0, so the header row takes no space until it is pulled.
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The false flag makes the header row not selectable.
		addHeaderView(header, null, false);
		setHeaderState(STATE_NORMAL);

		// Footer: "load more", hidden until setPullLoadEnable(true).
		LinearLayout footer = new LinearLayout(context);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setGravity(Gravity.CENTER);
		int pad = (int) (12 * density);
		mFooterContent.setPadding(pad, pad, pad, pad);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterContent.addView(mFooterProgress);
		mFooterHint = new TextView(context);
		mFooterContent.addView(mFooterHint);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Only the footer's content is hidden later, so the footer row stays in the list and
		// getCount includes it.
		addFooterView(footer, null, false);
		mFooterContent.setVisibility(View.GONE);
		setFooterState(STATE_NORMAL);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** Turns pull-down refresh on or off. The header row stays in either case. */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// The header collapses at once, but mPullRefreshing is left as it is, so stopRefresh
			// still ends a refresh in progress.
			setHeaderVisibleHeight(0);
		}
	}

	/** Shows or hides the "load more" footer. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Clears any load in progress so the footer can start a new one.
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	/** Ends a refresh: the header slides away. */
	public void stopRefresh() {
		// Does nothing when no refresh is running, so a second call has no effect.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/** Ends a load: the footer is ready again. */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/** Text of the last refresh time shown in the header. */
	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
	}

	private void setHeaderState(int state) {
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mHeaderHint.setText(state == STATE_LOADING ? "正在刷新..."
				: state == STATE_READY ? "松开刷新数据" : "下拉刷新");
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mFooterHint.setText(state == STATE_LOADING ? "正在加载..."
				: state == STATE_READY ? "松开载入更多" : "查看更多");
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (!mPullRefreshing) {
			// While refreshing, the hint keeps its loading text whatever the pull.
			setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at the header row while the header grows.
		setSelection(0);
	}

	/** Slides the header back: fully away, or to its full height while refreshing. */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// Worked at density 2: a header at 150px while refreshing animates to min(150, 120) = 120;
		// when not refreshing it animates to 0. A refreshing header shorter than 120 stays at its
		// height.
		int finalHeight = mPullRefreshing ? Math.min(height, mHeaderHeight) : 0;
		// Only the y value is used; computeScroll copies it into the header height on each frame
		// for 300 ms.
		mScroller.startScroll(0, height, 0, finalHeight - height, 300);
		invalidate();
	}

	private void updateFooterPull(float delta) {
		mFooterPull = Math.max(0, mFooterPull + (int) delta);
		// The bottom padding is the top padding plus the pull, so a pull of 0 brings back the even
		// padding set in init.
		mFooterContent.setPadding(mFooterContent.getPaddingLeft(), mFooterContent.getPaddingTop(),
				mFooterContent.getPaddingRight(), mFooterContent.getPaddingTop() + mFooterPull);
		if (!mPullLoading) {
			setFooterState(mFooterPull > mLoadMoreDelta ? STATE_READY : STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		// Blocks a second load before stopLoadMore, and any load while loading is turned off.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN was not seen, tracking starts from this event.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header takes the move when its row is the first one visible and the finger moves
			// down, or when the header is already open, so an upward move shrinks it before the
			// list scrolls.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				mPulling = true;
				updateHeaderHeight(deltaY / OFFSET_RATIO);
				// Returning true keeps the list from also scrolling on this move.
				return true;
			}
			// getCount includes the header and footer rows, so this checks that the footer row is
			// showing.
			if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (mFooterPull > 0 || deltaY < 0)) {
				mPulling = true;
				updateFooterPull(-deltaY / OFFSET_RATIO);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mEnablePullRefresh && getHeaderVisibleHeight() > 0) {
				// At density 2 the threshold is 120px, which needs a finger drag of about 216px at
				// the 1.8 ratio.
				if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// This runs after the state change, so the target height takes account of a
				// refresh that has just started.
				resetHeaderHeight();
			}
			if (mFooterPull > 0) {
				if (mFooterPull > mLoadMoreDelta) {
					startLoadMore();
				}
				// Passing the negative pull sets the padding back to zero and, unless a load is
				// running, the hint back to normal.
				updateFooterPull(-mFooterPull);
			}
			if (mPulling) {
				// The gesture was a pull, not a tap on a row.
				mPulling = false;
				// A copy of the event marked ACTION_CANCEL makes the ListView drop the press it
				// began on DOWN, so no row click fires; the copy is recycled afterwards.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Scroller values drive the header height until the animation ends, and postInvalidate
			// keeps new frames coming.
			setHeaderVisibleHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
}
