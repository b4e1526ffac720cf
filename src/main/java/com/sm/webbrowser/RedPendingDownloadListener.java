/*
 * Red browser counterpart of PendingDownloadListener. It handles the pending-download dialog's
 * three buttons using the fields captured when it was built, and it needs currentTab to be
 * non-null for the negative and neutral buttons.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

/**
 * Positive opens title in a new tab, negative loads url in the current tab, and neutral downloads
 * url as an attachment.
 */
final class RedPendingDownloadListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String title;
    private final String url;

    RedPendingDownloadListener(
            SMWebBroMainActivityRed activity,
            String title,
            String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // newTab gets title, not url, and the literal 8 as given.
                activity.newTab(title, 8);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.currentTab.loadUrl(url);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // The neutral button does nothing when sdkVersion is 8 or lower.
                if (activity.sdkVersion > Build.VERSION_CODES.FROYO) {
                    // The download uses activity.activity and the current tab's user agent, so it
                    // goes out as the same client the tab shows.
                    DialogHelper.downloadFile(activity.activity, url, activity.currentTab.getUserAgent(), "attachment");
                }
                break;
            // Any other button value does nothing.
            default:
                break;
        }
    }
}
