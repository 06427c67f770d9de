/*
 * Swaps which of two view groups is visible, then turns their shared container with a
 * Rotate3dAnimation about its centre.
 */
package com.bramefen.app.advanced.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.bramefen.app.advanced.tool.Rotate3dAnimation;

public class SwapViews implements Runnable {
	private final int mPosition;
	private ViewGroup v1;
	private ViewGroup v2;
	private View mContainer;

	public SwapViews(int position, ViewGroup v1, ViewGroup v2, View mContainer) {
		mPosition = position;
		this.v1 = v1;
		this.v2 = v2;
		this.mContainer = mContainer;
	}

	public void run() {
		// The centre comes from the container's size at the moment run executes.
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;
		Rotate3dAnimation rotation;
		// A position of 0 or more reveals v2 and uses 270 and 360; a negative position reveals v1
		// and uses 90 and 0.
		if (mPosition > -1) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.VISIBLE);
			v2.requestFocus();
			rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
		} else {
			v2.setVisibility(View.GONE);
			v1.setVisibility(View.VISIBLE);
			v1.requestFocus();

			rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
		}

		rotation.setDuration(500);
		// fillAfter keeps the final transform once the 500 ms run ends, and the decelerating
		// interpolator slows the turn toward its end.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		mContainer.startAnimation(rotation);
	}
}
