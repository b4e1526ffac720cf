/*
 * Feeds every touch on a page into a GestureDetector that calls back into this same object, and
 * classifies each fling by its larger axis.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The swipe detector of a page: a fling up, down, left or right is reported to the screen as
 * showSwipeToast(1), (2), (3) or (4). It never consumes the touch, so the page still scrolls.
 */
public final class SwipeDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	/**
	 * Both thresholds are in the units MotionEvent and onFling report: pixels, and pixels per
	 * second.
	 */
	private static final int SWIPE_DISTANCE = 120;
	private static final int SWIPE_VELOCITY = 200;
	private final GestureDetector detector;
	private final UiCallbacks callbacks;

	public SwipeDetector(Context context, UiCallbacks callbacks) {
		this.callbacks = callbacks;
		detector = new GestureDetector(context, this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		detector.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		// GestureDetector can pass a null start event, and such a fling is ignored.
		if (start == null) {
			return false;
		}
		float dx = end.getX() - start.getX();
		float dy = end.getY() - start.getY();
		// The larger movement sets the direction. For example, dx 50 and dy -300 count as an
		// upward fling, reported as 1 when velocityY is over 200.
		if (Math.abs(dy) > Math.abs(dx)) {
			if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
				callbacks.showSwipeToast(dy < 0 ? 1 : 2);
			}
		} else if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
			callbacks.showSwipeToast(dx < 0 ? 3 : 4);
		}
		return false;
	}
}
