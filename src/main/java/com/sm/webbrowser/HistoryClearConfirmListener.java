package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to handle a positive response from
 * the user's request to clear the history.
 */
final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    final RedHistoryClearPromptListener clearHistoryPrompt;

    HistoryClearConfirmListener(final RedHistoryClearPromptListener clearHistoryPrompt) {
        this.clearHistoryPrompt = clearHistoryPrompt;
    }

    /**
     * Starts a new thread per confirmation, so clearWebData runs off the UI thread. Repeated
     * confirmations each start their own thread.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        new Thread(new HistoryClearTask(this)).start();
    }
}
