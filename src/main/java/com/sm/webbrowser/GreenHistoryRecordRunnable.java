package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

final class GreenHistoryRecordRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;
    private final String title;
    private final String url;

    GreenHistoryRecordRunnable(SMWebBroMainActivityGreen browserActivity, String url1, String title1) {
        activity = browserActivity;
        url = url1;
        title = title1;
    }

    @Override
    public final void run() {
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
