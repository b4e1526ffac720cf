/*
 * Handles the forward image in the tabs panel that OpenTabs builds. protectionEnabled is checked
 * once to pick the activity for goForwardTab, and again to pick whose slidingMenu gets h().
 */
package com.sm.mainscreen;

import android.view.View;

import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class NextClickListener implements View.OnClickListener {
	NextClickListener(OpenTabs t) {
		tabs = t;
	}

	final OpenTabs tabs;

	@Override
	public final void onClick(View v) {

		// The browser of the current mode calls goForwardTab. The menu closes either
		// way.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.goForwardTab();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.goForwardTab();
		}
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	}
}
