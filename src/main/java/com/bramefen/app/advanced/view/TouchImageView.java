/*
 * Shows a drawable through an image matrix. fitImage fits the picture into the view at zoom 1, the
 * scale detector scales the matrix around the fingers' focus within 1 to maxZoom, and one-finger
 * moves pan the picture while it is zoomed. After every scale or pan, fixTranslation maps the
 * picture's bounds through the matrix and shifts it so it is centred or leaves no gap at the
 * edges. fitImage resets zoom whenever the drawable or the view size changes.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture and lets the user zoom it with two fingers (up to the max
 * zoom) and move the zoomed picture with one.
 */
public class TouchImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final RectF rect = new RectF();
	private ScaleGestureDetector scaleDetector;
	private float maxZoom = 3f;
	/**
	 * Zoom relative to the fitted picture: 1 means fully fitted, and scaling never goes below it.
	 */
	private float zoom = 1f;
	private float lastX, lastY;
	/**
	 * Set when one of several fingers lifts, so the next move only re-bases lastX/lastY instead of
	 * jumping to the remaining finger's position.
	 */
	private boolean resetLast;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The factor applied is the ratio after clamping, so the stored zoom and
						// the matrix stay in step. At zoom 2.8 with maxZoom 3, a pinch of 1.5
						// gives newZoom 3 and a factor of about 1.07.
						float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
						float factor = newZoom / zoom;
						zoom = newZoom;
						matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						fixTranslation();
						return true;
					}
				});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Shows the whole picture centred, unzoomed. */
	private void fitImage() {
		Drawable d = getDrawable();
		// matrix is checked because a superclass constructor can call setImageDrawable before this
		// class's field initialisers have run. A zero width means layout has not happened yet, and
		// onSizeChanged runs the fit later.
		if (d == null || matrix == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	/** Keeps the picture centred where it is smaller than the view, and its edges at the view's. */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	/**
	 * Gives the offset along one axis for a picture spanning start to end in a view of the given
	 * size. Content that fits is centred: start 10, end 90, size 200 gives (200 - 80) / 2 - 10 =
	 * 50. Larger content with a gap at the start moves back to 0, and one with a gap at the end
	 * moves so its end meets the view's edge. Otherwise the offset is 0.
	 */
	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so a pinch updates the matrix before the pan step
		// below checks isInProgress.
		scaleDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			resetLast = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (resetLast) {
				resetLast = false;
			} else if (!scaleDetector.isInProgress() && zoom > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fixTranslation();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// While zoomed, the picture keeps the gesture (a parent pager does not page).
		if (getParent() != null) {
			// Passing false when unzoomed lets a parent pager take swipes again. The view always
			// returns true, so it receives the whole gesture.
			getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
		}
		return true;
	}
}
