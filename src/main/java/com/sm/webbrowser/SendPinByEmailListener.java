/*
 * Dialog button that starts Loginscreen's sendPasswordByEmail; the dialog itself is not touched
 * here.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class SendPinByEmailListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	SendPinByEmailListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(DialogInterface dialog, int which) {
		owner.sendPasswordByEmail();
	}
}
