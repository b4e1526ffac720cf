/*
 * Builds and shows a yes/no dialog asking to clear cookies. Yes goes to
 * CookiesClearConfirmListener, which runs the owner's clearCookies on a new thread; no does
 * nothing. Each click builds a fresh dialog and a fresh pair of listeners.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the OnClickListener interface to handle a user's request to
 * clear the cookies.
 */
final class RedCookiesClearPromptListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedCookiesClearPromptListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(
                owner);
        alert.setTitle(owner.getResources().getString(
                R.string.clear_cookies));
        alert.setMessage(owner.getResources().getString(
                R.string.dialog_cookies));

        // Both button listeners receive this instance so that the background task can reach the
        // owner through it.
        alert.setPositiveButton(owner.getResources().getString(
                R.string.menu_yes), new CookiesClearConfirmListener(this));

        alert.setNegativeButton(owner.getResources()
                .getString(R.string.menu_no), new CookiesClearCancelListener(this));

        alert.show();
    }
}
