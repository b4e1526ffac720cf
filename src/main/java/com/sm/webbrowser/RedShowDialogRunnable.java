/*
 * Lets a ready-built Dialog be shown later by posting this Runnable. run only calls show, so the
 * dialog must be fully set up before it is posted.
 */
package com.sm.webbrowser;

import android.app.Dialog;

final class RedShowDialogRunnable implements Runnable {
    final SettingsActivityRed owner;
    private final Dialog dialog;

    RedShowDialogRunnable(final SettingsActivityRed owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Dialog.show must run on the UI thread, so post this runnable there.
     */
    @Override
    public final void run() {
        this.dialog.show();
    }
}
