package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to handle a negative response from
 * the user's request to clear the history.
 */
final class HistoryClearCancelListener implements DialogInterface.OnClickListener {
    final RedHistoryClearPromptListener clearHistoryPrompt;

    HistoryClearCancelListener(final RedHistoryClearPromptListener clearHistoryPrompt) {
        this.clearHistoryPrompt = clearHistoryPrompt;
    }

    /**
     * Left empty on purpose: the button dismisses the dialog by itself and no data is touched.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Do nothing
    }
}
