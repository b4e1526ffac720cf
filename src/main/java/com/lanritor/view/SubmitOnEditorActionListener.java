/*
 * Submits the security form when the keyboard's Done action fires on the answer field.
 */
package com.lanritor.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitOnEditorActionListener implements
		TextView.OnEditorActionListener {
	final SecuritySetupPagerAdapter owner;

	SubmitOnEditorActionListener(SecuritySetupPagerAdapter securitySetupPagerAdapter) {
		this.owner = securitySetupPagerAdapter;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// Returning true marks Done as consumed, so the editor skips its own handling; any other
		// action returns false.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			owner.submit();
			handled = true;
		}
		return handled;
	}
}
