package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to handle a negative response from
 * the user's request to clear the cookies.
 */
final class CookiesClearCancelListener implements DialogInterface.OnClickListener {
    final RedCookiesClearPromptListener clearCookiesPrompt;

    CookiesClearCancelListener(final RedCookiesClearPromptListener clearCookiesPrompt) {
        this.clearCookiesPrompt = clearCookiesPrompt;
    }

    /**
     * Left empty on purpose: the button dismisses the dialog by itself and no cookies are touched.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Do nothing
    }
}
