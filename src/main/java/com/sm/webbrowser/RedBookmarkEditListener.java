/*
 * Passes the chosen bookmark's url to the activity's editBookmark when the dialog button is
 * pressed; which is ignored.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class RedBookmarkEditListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    RedBookmarkEditListener(SMWebBroMainActivityRed browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.editBookmark(url);
    }
}
