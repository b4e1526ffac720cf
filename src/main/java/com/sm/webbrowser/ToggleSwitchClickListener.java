package com.sm.webbrowser;

import android.view.View;
import android.widget.CompoundButton;

// Toggles the given switch when its view is clicked
final class ToggleSwitchClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;
    private final CompoundButton toggle;

    ToggleSwitchClickListener(final SettingsActivityRed owner, final CompoundButton toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    /**
     * Inverts the box given at construction. That box's own change listener does any
     * storing.
     */
    @Override
    public final void onClick(final View view) {
        toggle.setChecked(!toggle.isChecked());
    }
}
