/*
 * Background task that builds a request URL from AdConstants.versionCode and the activity's
 * androidId and enteredEmail, URL-encoding both values. It hands the URL to
 * SMWebBroMainActivityRed.fetchServerVersion only when subscribeBox is checked, and it always
 * returns null.
 */
package com.sm.lockscreen;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.sm.ads.AdConstants;
import com.sm.webbrowser.SMWebBroMainActivityRed;

final class IpReportTask extends AsyncTask<Object, Object, Object> {

	IpReportTask(PasswordSetting settings) {
		settingsActivity = settings;
	}

	final PasswordSetting settingsActivity;

	@Override
	protected final Object doInBackground(Object... params) {

		String path = "https://www.vendor.example/ec/ipaddress.php?appid=" + AdConstants.versionCode
				+ "&" + "androidid" + "=" + encodeParam(String.valueOf(settingsActivity.androidId)) + "&"
				+ "email" + "=" + encodeParam(String.valueOf(settingsActivity.enteredEmail));
		// The request is only sent when the user left the box checked
		if (settingsActivity.subscribeBox.isChecked()) {
			SMWebBroMainActivityRed.fetchServerVersion(path);
		}
		return null;
	}

	/**
	 * Encodes with the form encoding of URLEncoder, so for example "a b@c" becomes "a+b%40c"; a
	 * null field has already been turned into the text "null" by String.valueOf.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
