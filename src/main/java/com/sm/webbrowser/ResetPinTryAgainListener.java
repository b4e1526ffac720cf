/*
 * Try Again button of ResetPin's error dialog: it only cancels the dialog, so the screen stays
 * open for another attempt.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class ResetPinTryAgainListener implements DialogInterface.OnClickListener {
	final ResetPin owner;
	ResetPinTryAgainListener(ResetPin pin) {
		owner  = pin;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
