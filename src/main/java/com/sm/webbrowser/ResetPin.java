/*
 * Screen for setting a new PIN. onCreate finds the three input fields and hooks the reset button
 * to ResetPinClickListener, which ends up calling changePin. changePin checks the e-mail against
 * the stored recovery e-mail, then the PIN length, then the repeat. On success it saves the PIN
 * and closes; otherwise it shows an error dialog with a Try Again button.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;

/**
 * Sets a new PIN for a user who cannot unlock: the recovery e-mail must be the stored one and the
 * new PIN (3 digits or more) must be entered twice.
 */
public class ResetPin extends Activity {
	EditText emailEditText, enterPinEditText, reenterPinEditText;
	String enteredEmail, enteredPin, reenteredPin;
	AlertDialog errorDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpin);
		emailEditText = (EditText) findViewById(R.id.emailEditText);
		enterPinEditText = (EditText) findViewById(R.id.enterPinEditText);
		reenterPinEditText = (EditText) findViewById(R.id.reenterPinEditText);
		findViewById(R.id.resetButton).setOnClickListener(new ResetPinClickListener(this));
	}

	// enteredEmail, enteredPin and reenteredPin are set by ResetPinClickListener
	void changePin() {
		String email = PreferenceHelper.getPreference(AppSettings.emailKey, this, "");
		int message;
		// An empty stored e-mail always fails, so no PIN can be reset before an e-mail is saved.
		// The typed e-mail is trimmed and compared ignoring case.
		if (email.length() == 0 || !email.equalsIgnoreCase(enteredEmail.trim())) {
			message = R.string.oldemailnotmatch;
		} else if (enteredPin.length() < 3) {
			message = R.string.password_less_then_min_3_character;
		} else if (!enteredPin.equals(reenteredPin)) {
			message = R.string.password_not_match;
		} else {
			// reenteredPin equals enteredPin at this point, so either value could be stored.
			PreferenceHelper.setPreference(AppSettings.passwordKey, reenteredPin, this);
			Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		errorDialog = new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(message)
				.setNegativeButton(R.string.TryAgain, new ResetPinTryAgainListener(this)).create();
		// The dialog is kept in errorDialog, and ShowDialogRunnable gets this screen.
		// runOnUiThread runs it at once when already on the UI thread.
		runOnUiThread(new ShowDialogRunnable(this));
	}
}
