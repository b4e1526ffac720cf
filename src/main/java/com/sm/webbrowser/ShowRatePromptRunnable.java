/*
 * Holds one prepared Dialog and shows it when run; nothing else is done with the dialog here.
 */
package com.sm.webbrowser;

import android.app.Dialog;

final class ShowRatePromptRunnable implements Runnable {
    private final Dialog dialog;

    ShowRatePromptRunnable(final Dialog dialog) {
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
