package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to pass flash switch
 * changes on to the settings screen.
 */
final class RedFlashToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFlashToggleListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * isChecked is ignored. toggleDeviceAdmin runs for both directions and works out the new state
     * itself.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        SettingsActivityRed.toggleDeviceAdmin(owner);
    }
}
