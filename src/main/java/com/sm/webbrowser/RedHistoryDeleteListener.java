/*
 * Deletes one URL from history when the dialog button is pressed, then reshows the history page.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class RedHistoryDeleteListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    RedHistoryDeleteListener(SMWebBroMainActivityRed browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        try {
            // A new database helper is made both when the field is null and when the database is
            // closed, in each case from the static activeInstance.
            if (activity.historyDatabase == null) {
                activity.historyDatabase = new HistoryDatabase(SMWebBroMainActivityRed.activeInstance);
            } else if (!HistoryDatabase.isDatabaseOpen()) {
                activity.historyDatabase = new HistoryDatabase(SMWebBroMainActivityRed.activeInstance);
            }
            // showHistory runs after the delete, so the list it shows no longer contains the URL.
            activity.historyDatabase.deleteHistory(url);
            activity.showHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
