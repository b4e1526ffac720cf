/*
 * Keeps the protected browser behind a PIN screen. onResume loads the stored PIN into
 * savedPassword. The typed text goes to a PasswordTextWatcher built with this activity, and
 * unlockScreen is the only way forward into SMWebBroMainActivityRed. The forgot-PIN link leads to
 * showRecoveryOptions, which offers the security question, the recovery e-mail, or cancel. The
 * reset button opens ResetPin, whose change this screen picks up in its next onResume.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sm.hidden.webbrowser.android.R;

/**
 * The PIN lock screen of the protected browser. Typing the stored PIN opens it; a forgotten PIN is
 * told by the security question or sent to the recovery e-mail, or replaced on ResetPin.
 */
public class Loginscreen extends Activity implements View.OnClickListener {
	/**
	 * Static, so other classes can read it after this activity is gone; only unlockScreen sets it
	 * here, and this class never clears it.
	 */
	public static boolean isAuthenticated = false;
	EditText pinEditText;
	/**
	 * Starts empty and is set in onResume, so the recovery paths use the PIN as it was when the
	 * screen last came to the front.
	 */
	String savedPassword = "";
	String typedPin = "";

	/**
	 * Passes a null default so that any stored value, whatever it is, counts as present; onResume
	 * uses "" instead because it needs a String.
	 */
	public static boolean hasStoredPassword(Context context) {
		return PreferenceHelper.getPreference(AppSettings.passwordKey, context, null) != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginscreen);
		pinEditText = (EditText) findViewById(R.id.pinEditText);
		// The watcher gets this activity, so it can call unlockScreen.
		pinEditText.addTextChangedListener(new PasswordTextWatcher(this));
		findViewById(R.id.forgotPin).setOnClickListener(new ForgotPinClickListener(this));
		findViewById(R.id.resetPin).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read again here, as ResetPin may have changed it
		savedPassword = PreferenceHelper.getPreference(AppSettings.passwordKey, this, "");
	}

	// the reset button: a new PIN for a user who remembers the recovery e-mail
	@Override
	public void onClick(View view) {
		startActivity(new Intent(this, ResetPin.class));
	}

	/**
	 * isAuthenticated and directResume are set before the browser starts, so they are in place
	 * when its lifecycle reads them. finish takes the lock screen off the back stack, so Back from
	 * the browser does not return to it.
	 */
	void unlockScreen() {
		isAuthenticated = true;
		SMWebBroMainActivityRed.directResume = true;
		startActivity(new Intent(this, SMWebBroMainActivityRed.class));
		finish();
	}

	void showRecoveryOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.forgot_pin)
				.setNegativeButton(R.string.send_pin_by_email, new SendPinByEmailListener(this))
				.setNeutralButton(android.R.string.cancel, new DismissListener(this));
		// The security-question button is added only when a question is stored. The e-mail and
		// cancel buttons are always shown.
		if (PreferenceHelper.getPreference(AppSettings.securityQuestionKey, this, null) != null) {
			builder.setPositiveButton(R.string.security_question, new SecurityQuestionListener(this));
		}
		builder.show();
	}

	// asks the stored security question; SecurityAnswerListener tells the PIN for the right answer
	static void askSecurityQuestion(Loginscreen activity) {
		EditText answerInput = new EditText(activity);
		new AlertDialog.Builder(activity)
				.setTitle(PreferenceHelper.getPreference(AppSettings.securityQuestionKey, activity, ""))
				.setView(answerInput)
				.setPositiveButton(android.R.string.ok, new SecurityAnswerListener(activity, answerInput,
						PreferenceHelper.getPreference(AppSettings.answerKey, activity, ""), activity.savedPassword))
				.setNegativeButton(android.R.string.cancel, new DismissListener(activity)).show();
	}

	// mails the PIN to the recovery e-mail through the background mail library
	void sendPasswordByEmail() {
		// A missing address and a stored empty one are handled the same way: the error dialog is
		// shown and nothing is sent.
		String email = PreferenceHelper.getPreference(AppSettings.emailKey, this, "");
		if (email.length() == 0) {
			showAlertDialog(getString(R.string.error), getString(R.string.no_recovery_email),
					getString(R.string.TryAgain), this);
			return;
		}
		// The message body is the your_password_is text followed by savedPassword. Both callbacks
		// get this activity.
		com.b.a.a.a(this).b(email).c(getString(R.string.app_name))
				.d(getString(R.string.your_password_is) + savedPassword)
				.a(new EmailSuccessCallback(this)).a(new EmailFailCallback(this)).e();
	}

	/**
	 * The single button only dismisses, through DismissListener.
	 */
	static void showAlertDialog(String title, String message, String button, Loginscreen activity) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(button, new DismissListener(activity)).show();
	}
}
