/*
 * Sends every change of the uninstall-prevent checkbox to the settings screen's static
 * toggleDeviceAdmin.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to pass uninstall-prevent box
 * changes on to the settings screen.
 */
final class RedDeviceAdminListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedDeviceAdminListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * isChecked is ignored. toggleDeviceAdmin runs for both directions and works out the new state
     * itself.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        // The static method takes the owner explicitly, because it is called from here rather than
        // on an instance.
        SettingsActivityRed.toggleDeviceAdmin(owner);
    }
}
