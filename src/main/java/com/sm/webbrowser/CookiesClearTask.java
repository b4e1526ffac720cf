package com.sm.webbrowser;

/**
 * Implements the Runnable interface for clearing the cookies on a background
 * thread.
 */
final class CookiesClearTask implements Runnable {
    final CookiesClearConfirmListener confirmListener;

    CookiesClearTask(final CookiesClearConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Runs on a background thread, so owner.clearCookies is called off the main thread.
     */
    @Override
    public final void run() {
        confirmListener.clearCookiesPrompt.owner.clearCookies();
    }
}
