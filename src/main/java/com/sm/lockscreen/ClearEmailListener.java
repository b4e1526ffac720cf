/*
 * Dialog button handler that writes an empty string into the owning PasswordSetting's emailField
 * and then dismisses the dialog.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;

/**
 * Clears the email field and closes the dialog. Nothing is saved.
 */
final class ClearEmailListener implements DialogInterface.OnClickListener {
	ClearEmailListener(PasswordSetting settings) {
		settingsActivity = settings;
	}

	final PasswordSetting settingsActivity;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		settingsActivity.emailField.setText("");
		// dismiss
		dialog.dismiss();
	}
}
