/*
 * Connects the clear-cache button to the settings screen's clearCache.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnCLickListener to handle a tap on the clear cache button.
 */
final class RedClearCacheClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedClearCacheClickListener(final SettingsActivityRed owner) {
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
