/*
 * Forwards each checked-change of a compound button to the static
 * SettingsActivityGreen.toggleDeviceAdmin with the settings activity captured at construction.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class GreenDeviceAdminListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    GreenDeviceAdminListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    /**
     * A setChecked call from code that changes the state also lands here, just like a tap.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        // The new state is ignored. toggleDeviceAdmin runs on every change, on or off.
        SettingsActivityGreen.toggleDeviceAdmin(settings);

    }

}
