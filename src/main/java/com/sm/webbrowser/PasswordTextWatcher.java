/*
 * On every edit, copies the PIN field into Loginscreen.typedPin and checks it against
 * savedPassword.
 */
package com.sm.webbrowser;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
	final Loginscreen owner;
	PasswordTextWatcher(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public void afterTextChanged(Editable s) {
		owner.typedPin = owner.pinEditText.getText().toString();
		// Unlocks as soon as the text matches, with no submit step. The isEmpty check means an
		// empty saved password never unlocks.
		if(!owner.typedPin.isEmpty() && owner.typedPin.length() == owner.savedPassword.length() && owner.typedPin.equals(owner.savedPassword)) {
			owner.unlockScreen();
		}
	}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
