/*
 * Deletes one bookmark when the dialog button is pressed, then refreshes what depends on it.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class RedBookmarkDeleteListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    RedBookmarkDeleteListener(SMWebBroMainActivityRed browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The file is written first so that the refreshed suggestions and page reflect the
        // deletion. suggestionAdapter is static and shared.
        activity.bookmarkStore.removeBookmark(url, activity.bookmarkFile);
        SMWebBroMainActivityRed.suggestionAdapter.refresh();
        // Attaching the current tab's web view again redraws the page without the deleted
        // bookmark.
        activity.attachWebView(activity.currentTab.getWebView());
    }
}
