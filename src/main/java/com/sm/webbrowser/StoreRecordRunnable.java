package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

final class StoreRecordRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;
    private final String title;
    private final String url;

    StoreRecordRunnable(SMWebBroMainActivityGreen browserActivity, String url1, String title1) {
        activity = browserActivity;
        url = url1;
        title = title1;
    }

    @Override
    public final void run() {
        try {
            if (activity.sessionStore == null || !HistoryDatabaseHelper.isDatabaseOpen()) {
                activity.sessionStore = new HistoryDatabaseHelper(activity.context);
            }
            activity.sessionStore.recordVisit(url, title);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
