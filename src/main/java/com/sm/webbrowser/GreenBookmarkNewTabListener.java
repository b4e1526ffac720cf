/*
 * Dialog button handler that opens the bookmark url captured at construction in a new tab through
 * openNewTab, passing the fixed second argument 2.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenBookmarkNewTabListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityGreen activity;
    private final String url;

    GreenBookmarkNewTabListener(SMWebBroMainActivityGreen browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.openNewTab(url, 2);
    }
}
