/*
 * Makes a tap on the uninstall-prevent settings row flip uninstallPreventCheckBox, so tapping the
 * row and tapping the box have the same effect.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class GreenUninstallPreventRowClickListener implements View.OnClickListener {
    /**
     * Its uninstallPreventCheckBox must be set before the first click reaches onClick.
     */
    final SettingsActivityGreen owner;

    GreenUninstallPreventRowClickListener(final SettingsActivityGreen owner) {
        this.owner = owner;
    }

    /**
     * A click inverts the uninstall-prevent box. Any change listener set on that box then runs and
     * does the storing.
     */
    @Override
    public final void onClick(final View view) {
        owner.uninstallPreventCheckBox.setChecked(!owner.uninstallPreventCheckBox.isChecked());
    }
}
