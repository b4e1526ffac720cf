/*
 * Lets a click on a settings row flip its switch. setChecked then triggers the switch's own
 * checked listener, but only when the state actually changes.
 */
package com.sm.webbrowser;

import android.view.View;
import android.widget.CompoundButton;

final class SwitchToggleListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    private final CompoundButton switchView;

    SwitchToggleListener(SettingsActivityGreen mySettings,
                         CompoundButton toggle) {

        settings = mySettings;
        switchView = toggle;

    }

    @Override
    public final void onClick(View view) {

        switchView.setChecked(!switchView.isChecked());

    }

}
