package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * No-button handler that cancels the dialog. Nothing is deleted.
 */
final class CancelDialogListener4 implements DialogInterface.OnClickListener {
    final BookmarkLongClickListener2 owner;

    CancelDialogListener4(
            BookmarkLongClickListener2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
