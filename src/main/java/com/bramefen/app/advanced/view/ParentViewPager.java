package com.bramefen.app.advanced.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The outer pager of a module screen; pagers inside its pages keep their own swipes (ViewPager
 * asks its children before paging).
 */
public class ParentViewPager extends ViewPager {

	public ParentViewPager(Context context) {
		super(context);
	}

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
