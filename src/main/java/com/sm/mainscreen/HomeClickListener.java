/*
 * Handles the home image in the tabs panel. The static protectionEnabled flag chooses the red
 * activity's activeInstance or the green activity's currentActivity, first for the page action and
 * then, in a second check, for slidingMenu.h().
 */
package com.sm.mainscreen;

import android.view.View;

import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class HomeClickListener implements View.OnClickListener {
	HomeClickListener(OpenTabs t) {
		tabs = t;
	}

	final OpenTabs tabs;

	@Override
	public final void onClick(View v) {

		// The modes call different methods: goHome in red, reloadTab in green. The menu
		// closes either way.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.goHome();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.reloadTab();
		}

		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	}
}
