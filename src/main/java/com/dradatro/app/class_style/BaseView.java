package com.dradatro.app.class_style;

import android.view.View;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * A content view built in code: a subclass inflates its layout into mainView, which the host adds
 * to its screen, and fills it in loadView.
 */
public class BaseView {
	public View mainView;

	/** Fills mainView from the entity (null when there is nothing to show yet); returns this view. */
	public BaseView loadView(BaseEntity entity) {
		return this;
	}
}
