/*
 * Handles the three buttons of a dialog about one URL fixed at construction: positive opens it in
 * a new tab, negative loads it into the current tab, and neutral puts it on the clipboard as plain
 * text. activity.currentTab must be non-null before the negative button is pressed.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class ClipboardUrlListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    ClipboardUrlListener(
            SMWebBroMainActivityRed activity,
            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.newTab(url, 7);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.currentTab.loadUrl(url);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", url);
                // The new clip replaces whatever the primary clip held before.
                manager.setPrimaryClip(clip);
                break;
            default:
                break;
        }
    }
}
