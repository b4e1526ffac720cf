/*
 * Touch listener that never consumes events; returning false passes every touch on to the view.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

	final FakeActivity activity;

	NoOpTouchListener(FakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}

}
