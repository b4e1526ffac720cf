/*
 * Dialog button handler that dismisses the dialog first and then starts SMWebBroMainActivityGreen
 * from the PasswordSetting it was built with.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

import com.sm.webbrowser.SMWebBroMainActivityGreen;

/**
 * Dismisses the dialog and opens MainActivityGreen. This activity is not finished, so it stays on
 * the back stack.
 */
final class SkipEmailListener implements DialogInterface.OnClickListener {
	SkipEmailListener(PasswordSetting settings) {
		settingsActivity = settings;
	}

	final PasswordSetting settingsActivity;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		// The PasswordSetting is used as the Intent's context, so the new screen starts from it
		// and opens on top of it.
		Intent launchNewIntent = new Intent(settingsActivity,
				SMWebBroMainActivityGreen.class);
		settingsActivity.startActivity(launchNewIntent);

	}
}
