package com.sm.webbrowser;

import android.view.View;
import android.widget.Switch;

// Toggles the given switch when its view is clicked
final class ToggleSwitchClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;
    private final Switch toggle;

    ToggleSwitchClickListener(final SettingsActivityRed owner, final Switch toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    /**
     * Inverts the Switch given at construction. That switch's own change listener does any
     * storing.
     */
    @Override
    public final void onClick(final View view) {
        toggle.setChecked(!toggle.isChecked());
    }
}
