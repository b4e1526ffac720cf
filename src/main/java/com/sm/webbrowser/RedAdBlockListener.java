/*
 * Saves the ad-removal checkbox state on every change, through the settings screen's shared
 * preferences editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the
 * ads removal check box events.
 */
final class RedAdBlockListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedAdBlockListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Writes the case-sensitive key "AdsRem", the same key RedAdBlockSwitchListener writes.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("AdsRem", isChecked);
        // commit writes synchronously on the calling thread; without it the putBoolean would stay
        // only in the editor.
        owner.prefsEditor.commit();
    }
}
