package com.sm.webbrowser;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BookmarkLongClickListener owner;
    private final GridItem bookmark;

    DeleteConfirmListener(BookmarkLongClickListener onBookmarkLongClickListener, GridItem bookmark) {
        owner = onBookmarkLongClickListener;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.bookmarkDatabase.deleteRecord(bookmark.source.count);
        owner.activity.siteIconAdapter.removeItem(bookmark);
        owner.activity.savedBookmarks.remove(bookmark.source);
    }
}
