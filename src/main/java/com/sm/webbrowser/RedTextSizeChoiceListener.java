/*
 * Saves a text-size choice from the dialog's list straight into the owner's preferences, through
 * the editor that TextSizeDialogListener's owner holds.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to handle changes to text size
 * preferences.
 */
final class RedTextSizeChoiceListener implements DialogInterface.OnClickListener {
    final TextSizeDialogListener dialogListener;

    RedTextSizeChoiceListener(final TextSizeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Each tap is saved at once as which + 1. For example, the first row stores 1 and the fourth
     * stores 4.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        dialogListener.owner.prefsEditor.putInt(
                "textsize",
                which + 1);

        // commit writes synchronously, so the chosen size is already stored even if the dialog is
        // then closed without OK.
        dialogListener.owner.prefsEditor.commit();
    }
}
