/*
 * Background task started by EmailSaveListener. It builds a request URL from reportUrl,
 * AdConstants.versionCode and the owner's androidId and enteredEmail, then hands it to
 * SMWebBroMainActivityRed.fetchServerVersion only while the subscribe box is checked.
 */
package com.sm.lockscreen;

import android.os.AsyncTask;

import com.sm.ads.AdConstants;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class SendInfoTask extends AsyncTask {
	/** The report's address; tests point it at a local server. */
	static String reportUrl = "https://www.app-backend.example/ec/ipaddress.php?appid=";
	final EmailFragment owner;

	SendInfoTask(EmailFragment emailfragment) {
		owner = emailfragment;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		String s = (new StringBuilder()).append(
				reportUrl)
				.append(AdConstants.versionCode).append("&androidid=")
				.append(owner.androidId).append("&email=")
				.append(owner.enteredEmail).toString();
		// With the box unchecked nothing is sent, and the task just returns null.
		if (owner.subscribeBox.isChecked()) {
			SMWebBroMainActivityRed.fetchServerVersion(s);
		}
		return null;
	}
}
