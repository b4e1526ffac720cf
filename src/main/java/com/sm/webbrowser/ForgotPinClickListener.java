/*
 * Click handler that calls showRecoveryOptions on the Loginscreen it was built with.
 */
package com.sm.webbrowser;

import android.view.View;

final class ForgotPinClickListener implements View.OnClickListener {
	final Loginscreen owner;
	ForgotPinClickListener(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void onClick(View view) {owner.showRecoveryOptions();}
}
