package com.sm.webbrowser;

import android.content.DialogInterface;

final class LoginRetryListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	LoginRetryListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(DialogInterface dialog, int which) {
		owner.retryLogin(owner);
	}
}
