/*
 * Holds the bookmark position and the two edit fields from the edit dialog until the save button
 * is pressed. It then writes both fields into that entry, saves the list, and redraws the page.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Applies the dialog's edits to the bookmark at position and writes the whole list to
 * bookmarkFile.
 */
final class RedBookmarkSaveListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    /**
     * Captured when the dialog is built; it is not checked again against a list that may have
     * changed since.
     */
    private final int position;
    /**
     * The fields are read only at click time, so any text typed up to the press is used.
     */
    private final EditText titleField;
    private final EditText urlField;

    RedBookmarkSaveListener(
            SMWebBroMainActivityRed activity,
            int position,
            EditText titleField,
            EditText urlField) {
        this.activity = activity;
        this.position = position;
        this.titleField = titleField;
        this.urlField = urlField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // position must still index bookmarks when the button is pressed, or get throws.
        activity.bookmarks.get(position).setUrl(titleField.getText().toString());
        activity.bookmarks.get(position).setTitle(urlField.getText().toString());
        // Persisted only after both setters, so the file never holds a half-edited entry.
        activity.bookmarkStore.saveBookmarks(activity.bookmarks, activity.bookmarkFile);
        // Attaching the current tab's web view again redisplays it after the save.
        activity.attachWebView(activity.currentTab.getWebView());
    }
}
