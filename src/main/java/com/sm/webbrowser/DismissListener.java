/*
 * Dialog button listener holding a Loginscreen, whose click handler is empty, so a click takes no
 * action of its own.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	DismissListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(DialogInterface dialog, int which) {
	}
}
