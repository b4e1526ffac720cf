/*
 * Lets a tap anywhere on the settings row flip the owner's uninstall-prevent check box, so the
 * whole row acts like the box itself.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedUninstallPreventRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedUninstallPreventRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * A click inverts the uninstall-prevent box. Its change listener then asks for or gives up
     * device admin rights.
     */
    @Override
    public final void onClick(final View view) {
        // The new value always differs from the old one, so the box's change listener runs on
        // every tap.
        owner.uninstallPreventCheckBox.setChecked(!owner.uninstallPreventCheckBox.isChecked());
    }
}
