/*
 * Runs when Yes is pressed in the clear-history dialog and starts a new thread for
 * ClearHistoryTask, keeping the clearing work off the UI thread.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements
        DialogInterface.OnClickListener {

    final ClearHistoryClickListener owner;

    ClearHistoryConfirmListener(ClearHistoryClickListener clearHistoryClickListener) {

        owner = clearHistoryClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        new Thread(new ClearHistoryTask(this)).start();

    }
}
