/*
 * Handles the download image in the tabs panel by starting FileManagerDirectory from whichever
 * browser activity is active, and then calling h() on that activity's slidingMenu.
 * protectionEnabled chooses between the red activity's activeInstance and the green activity's
 * currentActivity. Each Intent uses as its context the same activity that starts it.
 */
package com.sm.mainscreen;

import android.content.Intent;
import android.view.View;

import com.sm.webbrowser.FileManagerDirectory;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class DownloadClickListener implements View.OnClickListener {
	DownloadClickListener(OpenTabs t) {
		tabs = t;
	}

	final OpenTabs tabs;

	@Override
	public final void onClick(View v) {
		
			if (SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent redIntent = new Intent(
						SMWebBroMainActivityRed.activeInstance,
						FileManagerDirectory.class);
				SMWebBroMainActivityRed.activeInstance
						.startActivity(redIntent);
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent greenIntent = new Intent(
						SMWebBroMainActivityGreen.currentActivity,
						FileManagerDirectory.class);
				SMWebBroMainActivityGreen.currentActivity
						.startActivity(greenIntent);
			}
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	}
}
