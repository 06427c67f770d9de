package com.bramefen.app.advanced.scrollactivity.lib.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;

import net.tsz.afinal.FinalDb;

/**
 * Base of the detail screens: the content sits in a SwipeBackLayout, so a swipe from the tracked
 * edge closes the screen. Also gives the screens the local database.
 */
public class SwipeBackActivity extends Activity implements SwipeBackActivityBase {
	private SwipeBackLayout mSwipeBackLayout;
	private FinalDb db;

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		if (mSwipeBackLayout == null) {
			mSwipeBackLayout = new SwipeBackLayout(this);
		}
		return mSwipeBackLayout;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, getSwipeBackLayout(), false));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
				: new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		SwipeBackLayout layout = getSwipeBackLayout();
		layout.removeAllViews();
		layout.addView(view, params);
		super.setContentView(layout);
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	/** Closes the screen, sliding it out to the right. */
	@Override
	public void scrollToFinishActivity() {
		finish();
		overridePendingTransition(0, R.anim.right_out_translate);
	}

	/** Closes the screen, sliding it down. */
	public void downToFinishActivity() {
		finish();
		overridePendingTransition(0, R.anim.slide_down_out);
	}

	/** Shows a spinner dialog with the message; the caller dismisses it. */
	public ProgressDialog showProgressDialog(String msg) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(msg);
		dialog.show();
		return dialog;
	}

	private FinalDb getDb() {
		if (db == null) {
			db = FinalDb.create(this);
		}
		return db;
	}

	/** The stored bean of that class with the given id, or null. */
	public <T> T dbFindById(Object id, Class<T> clazz) {
		return getDb().findById(id, clazz);
	}

	/** Stores the bean as a new row. */
	public void dbSave(Object entity) {
		getDb().save(entity);
	}
}
