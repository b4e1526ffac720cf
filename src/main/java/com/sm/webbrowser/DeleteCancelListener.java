package com.sm.webbrowser;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final BookmarkLongClickListener owner;

    DeleteCancelListener(BookmarkLongClickListener onBookmarkLongClickListener) {
        owner = onBookmarkLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
