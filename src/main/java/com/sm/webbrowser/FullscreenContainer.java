/*
 * A FrameLayout that paints itself black and claims every touch that reaches it.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The black holder of a full-screen video. It takes every touch, so nothing behind it reacts. */
public final class FullscreenContainer extends FrameLayout {

	public FullscreenContainer(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes any touch that its children did not handle; the children still
		// get each touch first.
		return true;
	}
}
