/*
 * Confirm handler that removes history entries for one url and then redraws the history page with
 * showHistory, first making sure the activity holds a HistoryDatabaseHelper over an open database.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenHistoryDeleteListener implements DialogInterface.OnClickListener {
	final SMWebBroMainActivityGreen activity;
	private final String url;

	GreenHistoryDeleteListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Reopens historyDatabase if it is null or closed, using the static currentActivity as context.
	 * It then deletes history for url and starts the background task. Failures are only printed.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		try {
			// isDatabaseOpen is also called on the class elsewhere, so it is static and reports
			// shared state; a helper that is not null can still face a closed database, which is
			// why both cases build a new one.
			if (activity.historyDatabase == null) {
				activity.historyDatabase = new HistoryDatabaseHelper(
						SMWebBroMainActivityGreen.currentActivity);
			} else {
				HistoryDatabaseHelper historyHelper = activity.historyDatabase;
				if (!historyHelper.isDatabaseOpen()) {
					activity.historyDatabase = new HistoryDatabaseHelper(
							SMWebBroMainActivityGreen.currentActivity);
				}
			}

			activity.historyDatabase.deleteHistory(this.url);

			this.activity.showHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
