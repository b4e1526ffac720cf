/*
 * Zooms by scaling the whole view with setScaleX/Y. The inner ZoomListener turns pinches into the
 * zoom factor. onTouchEvent passes every event to the detector first, then pans by moving the
 * pivot, but only while zoomed and no pinch is running. lastX and lastY keep the previous raw
 * finger position, so each move pans by the change since the last event.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// The full-screen viewer's image: pinch to zoom (1x to 4x), drag to move the zoomed image
public class TouchImageView extends ImageView {

	private ScaleGestureDetector scaleDetector;
	/**
	 * The current scale, kept between 1 and 4 by onScale. At exactly 1, dragging does nothing and
	 * the parent may take the touch.
	 */
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ZoomListener());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f
				&& !scaleDetector.isInProgress()) {
			// content moves with the finger: pivot p shows x at p + zoom * (x - p)
			setPivotX(Math.max(0, Math.min(getWidth(), getPivotX() - (event.getRawX() - lastX) / (zoom - 1f))));
			setPivotY(Math.max(0, Math.min(getHeight(), getPivotY() - (event.getRawY() - lastY) / (zoom - 1f))));
		}
		// Updated on every event, DOWN included, so a drag's first MOVE is measured from where the
		// finger landed and not from where the last drag ended.
		lastX = event.getRawX();
		lastY = event.getRawY();
		// while zoomed the pager must not take the drag as a page swipe
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
		return true;
	}

	private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// a first pinch zooms around its fingers; later ones keep the pivot, so the image does not jump
			if (zoom == 1f) {
				setPivotX(detector.getFocusX());
				setPivotY(detector.getFocusY());
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Multiplying keeps each pinch relative. At zoom 2, a factor of 1.5 gives 3, while a
			// factor of 3 would give 6 and is clamped to 4.
			zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 4f));
			setScaleX(zoom);
			setScaleY(zoom);
			return true;
		}
	}
}
