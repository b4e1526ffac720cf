/*
 * Stores each checked change of a settings toggle under the "AdsRem" key, using the preference
 * editor shared by the settings activity.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class AdsRemovedToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    AdsRemovedToggleListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        settings.prefsEditor.putBoolean("AdsRem", isChecked);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // callback returns.
        settings.prefsEditor.commit();

    }

}
