/*
 * Opens the chosen history entry's url in a new tab, passing the literal 2 to newTab, when the
 * button is pressed.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class RedHistoryNewTabListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    RedHistoryNewTabListener(SMWebBroMainActivityRed browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.newTab(url, 2);
    }
}
