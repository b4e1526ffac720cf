package com.sm.webbrowser;

import android.view.View;

final class ToggleFirstCheckBoxClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    ToggleFirstCheckBoxClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Flipping the box fires its checked-change listener, if one is set.
        settings.flashCheckBox.setChecked(!settings.flashCheckBox.isChecked());

    }

}
