/*
 * When OK is tapped, removes one saved site from the database, then from the grid adapter, then
 * from the activity's record list.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Deletes the record keyed by source.id from sessionStore, then removes the item from the grid
 * adapter.
 */
final class RedSiteDeleteListener implements DialogInterface.OnClickListener {
    final RedSiteLongClickListener owner;
    private final GridItem entry;

    RedSiteDeleteListener(
            RedSiteLongClickListener owner,
            GridItem entry) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The database row is found by entry.source.id, and savedSessions.remove then drops that
        // same source record from the list.
        owner.activity.sessionStore
                .deleteRecord(entry.source.id);
        owner.activity.siteAdapter.removeItem(entry);
        owner.activity.savedSessions.remove(entry.source);
    }
}
