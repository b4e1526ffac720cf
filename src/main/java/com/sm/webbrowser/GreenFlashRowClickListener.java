/*
 * Makes a tap on the flash settings row flip flashCheckBox, so tapping the row and tapping the box
 * have the same effect.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenFlashRowClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    GreenFlashRowClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Flipping the box fires its checked-change listener, if one is set.
        settings.flashCheckBox.setChecked(!settings.flashCheckBox.isChecked());

    }

}
