/*
 * Makes a tap on the JavaScript settings row flip javascriptCheckBox, so tapping the row and
 * tapping the box have the same effect.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenJavascriptRowClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    GreenJavascriptRowClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Flipping the box fires its checked-change listener, if one is set.
        settings.javascriptCheckBox.setChecked(!settings.javascriptCheckBox.isChecked());

    }

}
