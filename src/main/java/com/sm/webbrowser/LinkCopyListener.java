/*
 * Handles a link dialog's three buttons with two stored strings: positive opens title in a new
 * tab, negative loads url into the current tab, and neutral copies url to the clipboard as plain
 * text under the label "label".
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class LinkCopyListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String title;
    private final String url;

    LinkCopyListener(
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
                // The new tab receives the title field, not url, so title must hold something
                // newTab can load.
                activity.newTab(title, 5);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // activity.currentTab must be non-null here, as nothing in this listener checks
                // it.
                activity.currentTab.loadUrl(url);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // The copied URL replaces whatever the primary clip held before.
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", url);
                manager.setPrimaryClip(clip);
                break;
            default:
                break;
        }
    }
}
