/*
 * Saves each checked change of the fullscreen toggle as the "fullscreen" boolean. It commits at
 * once through the settings activity's shared editor, so the value is on disk before the callback
 * returns.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class FullscreenToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    FullscreenToggleListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        settings.prefsEditor.putBoolean("fullscreen", isChecked);
        settings.prefsEditor.commit();

    }
}
