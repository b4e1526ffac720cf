/*
 * Positive button of the site delete dialog: it deletes the captured item's record by id from
 * sessionStore, then drops the item from the grid adapter and its record from savedSessions.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenSiteDeleteListener implements DialogInterface.OnClickListener {
    final GreenSiteLongClickListener owner;
    private final GridItem bookmark;

    GreenSiteDeleteListener(GreenSiteLongClickListener longClickListener, GridItem bookmark) {
        owner = longClickListener;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.sessionStore.deleteRecord(bookmark.source.id);
        owner.activity.siteIconAdapter.removeItem(bookmark);
        // GreenSiteClickListener looks up savedSessions by position minus gridItemCount, so this
        // list is kept in step with the grid.
        owner.activity.savedSessions.remove(bookmark.source);
    }
}
