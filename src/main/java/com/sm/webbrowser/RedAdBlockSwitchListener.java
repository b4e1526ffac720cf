/*
 * Saves the ad-removal switch state whenever it changes, through the settings screen's shared
 * editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

// Stores the ads removal switch state
final class RedAdBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedAdBlockSwitchListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Shares the key "AdsRem" with RedAdBlockListener, so either switch changes the one stored
     * value.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        owner.prefsEditor.putBoolean("AdsRem", isChecked);
        // Writes synchronously on the caller's thread, so the value is stored before this method
        // returns.
        owner.prefsEditor.commit();
    }
}
