/*
 * Closes the delete-site confirmation by cancelling it; the owner reference is kept but never read
 * here.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * No-button handler that cancels the dialog. Nothing is deleted.
 */
final class RedSiteDeleteCancelListener implements DialogInterface.OnClickListener {
    final RedSiteLongClickListener owner;

    RedSiteDeleteCancelListener(
            RedSiteLongClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
