/*
 * On a tap during the first launch, shows a dialog asking the user to press and hold instead;
 * after the first launch, taps do nothing.
 */
package com.sm.webbrowser;

import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class PressAndHoldClickListener implements View.OnClickListener {

	final FakeActivity activity;

	PressAndHoldClickListener(FakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.isFirstTime) {
			DialogHelper.showDialog(activity.getString(R.string.app_name),
					activity.getString(R.string.pressandholdhere),
					activity.getString(R.string.menu_cancel),
					FakeActivity.activeInstance);
		}

	}

}
