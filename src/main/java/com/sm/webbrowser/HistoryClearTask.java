package com.sm.webbrowser;

/**
 * Implements the Runnable interface for clearing the history on a background
 * thread.
 */
final class HistoryClearTask implements Runnable {
    final HistoryClearConfirmListener confirmListener;

    HistoryClearTask(final HistoryClearConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Runs on a background thread, so owner.clearWebData is called off the main thread.
     */
    @Override
    public final void run() {
        confirmListener.clearHistoryPrompt.owner.clearWebData();
    }
}
