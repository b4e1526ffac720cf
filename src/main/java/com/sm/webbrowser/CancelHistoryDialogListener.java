/*
 * Handles the No button of the clear-history dialog by doing nothing; the AlertDialog dismisses
 * itself, so history is left untouched.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelHistoryDialogListener implements
        DialogInterface.OnClickListener {

    final ClearHistoryClickListener owner;

    CancelHistoryDialogListener(ClearHistoryClickListener clearHistoryClickListener) {

        owner = clearHistoryClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
