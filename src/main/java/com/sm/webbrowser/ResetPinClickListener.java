/*
 * Copies the email and both PIN fields into ResetPin's fields, then calls changePin. The copying
 * comes first so changePin reads current input.
 */
package com.sm.webbrowser;

import android.view.View;

final class ResetPinClickListener implements View.OnClickListener {
	final ResetPin owner;
	ResetPinClickListener(ResetPin pin) {
		owner  = pin;
	}
	public final void onClick(View view) {
		owner.enteredEmail = owner.emailEditText.getText().toString();
		owner.enteredPin = owner.enterPinEditText.getText().toString();
		owner.reenteredPin = owner.reenterPinEditText.getText().toString();
		owner.changePin();
	}

}
