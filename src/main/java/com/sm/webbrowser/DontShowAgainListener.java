/*
 * Checkbox listener that records "Yes" through FakeActivity.saveFirstTimeState each time the box
 * becomes checked.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class DontShowAgainListener implements CompoundButton.OnCheckedChangeListener {

	final FakeActivity activity;

	DontShowAgainListener(FakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Unchecking does nothing here, so once "Yes" is saved it stays saved.
		if (isChecked) {
			activity.saveFirstTimeState("Yes");
		}

	}

}
