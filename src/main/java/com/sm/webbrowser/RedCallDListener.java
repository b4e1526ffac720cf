package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnCLickListener to handle a tap on the clear cache button.
 */
final class RedCallDListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedCallDListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Calls owner.clearCache directly on the UI thread, unlike the history and cookie clears.
     */
    @Override
    public final void onClick(final View view) {
        owner.clearCache();
    }
}
