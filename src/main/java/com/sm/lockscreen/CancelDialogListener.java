/*
 * Negative-button handler for EmailFragment's skip dialog: it empties the owner's email field and
 * closes the dialog, which leaves the user on the email screen to type an address.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final EmailFragment owner;

	CancelDialogListener(EmailFragment emailfragment) {
		owner = emailfragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.emailField.setText("");
		dialog.dismiss();
	}
}
