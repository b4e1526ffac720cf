package com.sm.webbrowser;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	LoginCancelListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(DialogInterface dialog, int which) {
		owner.sendPasswordByEmail();
	}
}
