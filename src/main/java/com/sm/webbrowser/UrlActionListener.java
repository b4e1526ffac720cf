/*
 * Dialog handler that loads its stored URL into the current tab whichever button was pressed,
 * since the which argument is ignored.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class UrlActionListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    UrlActionListener(
            SMWebBroMainActivityRed activity,
            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentTab.loadUrl(url);
    }
}
