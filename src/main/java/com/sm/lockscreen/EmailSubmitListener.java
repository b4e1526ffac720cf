/*
 * Handles the submit button on the email step of password setup. It copies the typed address into
 * the PasswordSetting activity. An empty address shows the skip dialog, a valid one is saved and
 * followed by IpReportTask and the green browser activity, and anything else gets a format-error
 * toast. IpReportTask reads enteredEmail from the activity, so that field has to be set before the
 * task is started.
 */
package com.sm.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.SMWebBroMainActivityGreen;

final class EmailSubmitListener implements View.OnClickListener {
	EmailSubmitListener(PasswordSetting settings) {
		settingsActivity = settings;
	}

	final PasswordSetting settingsActivity;

	@Override
	public final void onClick(View v) {

		// The text is stored on the activity because IpReportTask reads enteredEmail from there.
		settingsActivity.enteredEmail = settingsActivity.emailField
				.getText().toString();

		// An empty string goes to showSkipDialog before any validity check, so a blank box is
		// handled as skipping, not as a bad format.
		if (settingsActivity.enteredEmail.length() == 0)
			settingsActivity.showSkipDialog();
		else {
			if (EmailFragment.isValidEmail(settingsActivity.enteredEmail)) {
				EmailFragment.savePref(AppSettings.emailKey, settingsActivity.enteredEmail,
						settingsActivity.getApplicationContext());
				Toast.makeText(
						PasswordSetting.instance,
						settingsActivity.getString(R.string.hidden_hint1),
						Toast.LENGTH_LONG).show();
				SMWebBroMainActivityGreen.showHintOnStart = true;
				new IpReportTask(settingsActivity).execute();

				Intent launchNewIntent = new Intent(
						PasswordSetting.instance, SMWebBroMainActivityGreen.class);
				launchNewIntent.putExtra("caller", "LoginScreen");
				settingsActivity.startActivity(launchNewIntent);
				settingsActivity.finish();

			} else if (!EmailFragment.isValidEmail(settingsActivity.enteredEmail)) {
				Toast.makeText(PasswordSetting.instance,
						"Email address format error", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
}
