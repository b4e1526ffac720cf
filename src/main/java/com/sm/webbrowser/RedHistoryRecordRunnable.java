package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

/**
 * Adds one url and title pair to the history database, creating the database helper first when
 * needed.
 */
final class RedHistoryRecordRunnable implements Runnable {

    final SMWebBroMainActivityRed activity;
    private final String url;
    private final String title;

    /**
     * url and title are captured when the Runnable is built, so the values recorded are those from
     * that moment.
     */
    RedHistoryRecordRunnable(SMWebBroMainActivityRed mainActivity, String url,
                          String title) {

        activity = mainActivity;
        this.url = url;
        this.title = title;

    }

    @Override
    public final void run() {

        try {

            // A database is created only if none is held and none is open. A null field then
            // throws below and is caught.
            if (activity.historyDatabase == null && !HistoryDatabase.isDatabaseOpen()) {

                // Unlike the history delete listener, this uses activity.context, and a non-null
                // field is kept even when the database is closed.
                activity.historyDatabase = new HistoryDatabase(activity.context);

            }

            activity.historyDatabase.addHistory(url, title);

        } catch (IllegalStateException e) {

            // Failures are only printed. The entry is not recorded and nothing is rethrown.
            e.printStackTrace();

        } catch (NullPointerException e) {

            e.printStackTrace();

        } catch (SQLiteException e) {

            e.printStackTrace();

        }

    }
}
