/*
 * Handles the No button of the clear-cookies dialog by doing nothing; the AlertDialog dismisses
 * itself, so cookies are left untouched.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelCookiesDialogListener implements
        DialogInterface.OnClickListener {

    final ClearCookiesClickListener owner;

    CancelCookiesDialogListener(ClearCookiesClickListener clearCookiesClickListener) {

        owner = clearCookiesClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
