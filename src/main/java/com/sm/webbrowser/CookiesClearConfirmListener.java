package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to handle a positive response from
 * the user's request to clear the cookies.
 */
final class CookiesClearConfirmListener implements DialogInterface.OnClickListener {
    final RedCookiesClearPromptListener clearCookiesPrompt;

    CookiesClearConfirmListener(final RedCookiesClearPromptListener clearCookiesPrompt) {
        this.clearCookiesPrompt = clearCookiesPrompt;
    }

    /**
     * Starts a new thread per confirmation, so clearCookies runs off the UI thread. Repeated
     * confirmations each start their own thread.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        new Thread(new CookiesClearTask(this)).start();
    }
}
