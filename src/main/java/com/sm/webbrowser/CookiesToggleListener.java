/*
 * Saves each checked change of the cookies toggle as the "cookies" boolean. It commits at once
 * through the settings activity's shared editor, so the value is on disk before the callback
 * returns.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class CookiesToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    CookiesToggleListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        settings.prefsEditor.putBoolean("cookies", isChecked);
        settings.prefsEditor.commit();

    }

}
