/*
 * Saves each checked change of the Java toggle as the "java" boolean. It commits synchronously
 * through the settings activity's shared preference editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class JavaToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    JavaToggleListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        settings.prefsEditor.putBoolean("java", isChecked);
        settings.prefsEditor.commit();

    }

}
