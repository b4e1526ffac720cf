package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Deletes the record keyed by source.count from sessionStore, then removes the item from the grid
 * adapter.
 */
final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final BookmarkLongClickListener2 owner;
    private final GridItem entry;

    DeleteConfirmListener2(
            BookmarkLongClickListener2 owner,
            GridItem entry) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.sessionStore
                .deleteRecord(entry.source.count);
        owner.activity.siteAdapter.removeItem(entry);
        owner.activity.savedSessions.remove(entry.source);
    }
}
