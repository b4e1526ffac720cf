/*
 * Handles the new-tab image in the tabs panel. In protected mode it calls newTab(null, 21) on the
 * red activity, and otherwise openNewTab(null, 21) on the green one. It then calls h() on that
 * activity's slidingMenu.
 */
package com.sm.mainscreen;

import android.view.View;

import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class NewTabClickListener implements View.OnClickListener {
	NewTabClickListener(OpenTabs t) {
		tabs = t;
	}

	final OpenTabs tabs;

	@Override
	public final void onClick(View v) {

		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.newTab(null,
					21);
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity
					.openNewTab(null, 21);
		}

		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	}
}
