/*
 * Dialog button that hands control to Loginscreen's askSecurityQuestion, passing the screen itself
 * as the argument.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class SecurityQuestionListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	SecurityQuestionListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(DialogInterface dialog, int which) {
		owner.askSecurityQuestion(owner);
	}
}
