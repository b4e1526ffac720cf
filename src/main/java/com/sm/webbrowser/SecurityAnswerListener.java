/*
 * Checks the answer typed into Loginscreen's security-question dialog. An exact, case-sensitive
 * match shows the saved password; any other text shows a mismatch error. Both results go through
 * Loginscreen.showAlertDialog with a Try Again button.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sm.hidden.webbrowser.android.R;

final class SecurityAnswerListener implements DialogInterface.OnClickListener {
	final Loginscreen owner;
	private final EditText answerInput;
	private final String expectedAnswer;
	private final String password;
	SecurityAnswerListener(Loginscreen loginscreen, EditText input, String answer, String savedPassword) {
		this.owner = loginscreen;
		this.answerInput = input;
		this.expectedAnswer = answer;
		this.password = savedPassword;
	}
	public final void onClick(DialogInterface dialog, int which) {
		String s = this.answerInput.getText().toString();
		// Nothing is trimmed, so a trailing space makes the answer fail.
		if(this.expectedAnswer.equals(s)) {
			Loginscreen.showAlertDialog(this.owner.getString(R.string.congratulation), this.owner.getString(R.string.your_password_is) + this.password, this.owner.getString(R.string.TryAgain), this.owner);
		} else {
			Loginscreen.showAlertDialog(this.owner.getString(R.string.error), this.owner.getString(R.string.your_password_not_match), this.owner.getString(R.string.TryAgain), this.owner);
		}
	}
}
