/*
 * Runs when Yes is pressed in the clear-cookies dialog and starts a new thread for
 * ClearCookiesTask, keeping the clearing work off the UI thread.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class ClearCookiesConfirmListener implements
        DialogInterface.OnClickListener {

    final ClearCookiesClickListener owner;

    ClearCookiesConfirmListener(ClearCookiesClickListener clearCookiesClickListener) {

        owner = clearCookiesClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        new Thread(new ClearCookiesTask(this)).start();

    }
}
