/*
 * Gives the text size dialog a button that does nothing in code; the dialogListener reference is
 * kept but never read.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface for the OK button of the text
 * size dialog; the dialog closes by itself.
 */
final class RedTextSizeOkListener implements DialogInterface.OnClickListener {
    final TextSizeDialogListener dialogListener;

    RedTextSizeOkListener(final TextSizeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Empty on purpose: the choice was already committed on tap, and the neutral button dismisses
     * the dialog.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
