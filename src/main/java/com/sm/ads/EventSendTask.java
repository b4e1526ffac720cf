/*
 * Background task that sends one tracking event through EventTracker.requestEventUrl, then marks
 * the SMTracking Value preference as Done so that later launches report OPEN_V1 instead of
 * INSTALL_V1.
 */
package com.sm.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

final class EventSendTask extends AsyncTask<Void, Void, Void> {
	final EventTracker tracker;
	private String version_code = "";
	private String appName = "";
	private String event = "";

	public EventSendTask(EventTracker tracker, String version_code,
			String appName, String event) {
		this.tracker = tracker;
		this.version_code = version_code;
		this.appName = appName;
		this.event = event;
	}
	@Override
	protected Void doInBackground(Void... params) {
		return trackInBackground();
	}
	private Void trackInBackground() {
		try {
			String result = EventTracker.requestEventUrl(version_code, appName,
					event);
			System.out
					.println("SMEventHandling.getTextFromServer() iURL Response "
							+ result);
			// Runs whatever the request returned, because requestEventUrl catches its own errors
			// and returns "0". tracker.context is the Context stored by the last trackLaunch call,
			// and a failure here is swallowed, which leaves the flag unset.
			SharedPreferences prefs = tracker.context.getSharedPreferences(
					"SMTracking", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Value", "Done");
			editor.commit();
		} catch (Exception e) {
		}

		return null;
	}

}
