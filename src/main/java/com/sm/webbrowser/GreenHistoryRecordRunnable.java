/*
 * Records one visit, url and title, in the history database, creating a new HistoryDatabaseHelper
 * when the activity has none or the shared database is closed.
 */
package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

final class GreenHistoryRecordRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;
    private final String title;
    private final String url;

    GreenHistoryRecordRunnable(SMWebBroMainActivityGreen browserActivity, String url, String title) {
        activity = browserActivity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        // Only IllegalStateException, NullPointerException and SQLiteException are caught and
        // printed, so the visit is dropped quietly; other exceptions escape run.
        try {
            if (activity.historyDatabase == null || !HistoryDatabaseHelper.isDatabaseOpen()) {
                activity.historyDatabase = new HistoryDatabaseHelper(activity.context);
            }
            activity.historyDatabase.recordVisit(url, title);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
