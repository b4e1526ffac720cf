/*
 * Negative button of the site delete dialog: it only cancels the dialog, so the record and the
 * grid stay as they were.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenSiteDeleteCancelListener implements DialogInterface.OnClickListener {
    final GreenSiteLongClickListener owner;

    GreenSiteDeleteCancelListener(GreenSiteLongClickListener onBookmarkLongClickListener) {
        owner = onBookmarkLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
