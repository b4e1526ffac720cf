package com.sm.webbrowser;

import android.view.View;

final class ResetPinClickListener implements View.OnClickListener {
	final ResetPin owner;
	ResetPinClickListener(ResetPin pin) {
		owner  = pin;
	}
	public final void onClick(View view) {
		owner.confirmPin = owner.emailEditText.getText().toString();
		owner.oldPin = owner.enterPinEditText.getText().toString();
		owner.newPin = owner.reenterPinEditText.getText().toString();
		owner.changePin();
	}

}
