package com.sm.webbrowser;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	final Loginscreen owner;
	LoginClickListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(View view) {owner.showRecoveryOptions();}
}
