/*
 * Makes a tap on the cookies settings row flip cookiesCheckBox, so tapping the row and tapping the
 * box have the same effect.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenCookiesRowClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    GreenCookiesRowClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Flipping the box fires its checked-change listener, if one is set.
        settings.cookiesCheckBox.setChecked(!settings.cookiesCheckBox.isChecked());

    }

}
