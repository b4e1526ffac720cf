/*
 * Blocks direct touches on FragmentOne's PIN field, so the fragment's keypad buttons are the only
 * way its text changes.
 */
package com.sm.lockscreen;

import android.view.MotionEvent;
import android.view.View;

final class NoTouchListener implements View.OnTouchListener {
	final FragmentOne owner;

	NoTouchListener(FragmentOne fragmentone) {
		owner = fragmentone;
	}

	// Consumes every touch so the system keyboard never opens on the field.
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
