/*
 * Handles a link context dialog: positive opens the constructor's url in a new tab, while negative
 * and neutral act on the activity's shared lastLinkUrl, loading it into the current tab or copying
 * it to the clipboard. url and lastLinkUrl can differ, so which button reads which value matters
 * when changing callers.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class LinkMenuListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    LinkMenuListener(
            SMWebBroMainActivityRed activity,
            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.newTab(url, 4);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // lastLinkUrl is read at click time, not when the listener was built.
                activity.currentTab.loadUrl(activity.lastLinkUrl);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", activity.lastLinkUrl);
                manager.setPrimaryClip(clip);
                break;
            default:
                break;
        }
    }
}
