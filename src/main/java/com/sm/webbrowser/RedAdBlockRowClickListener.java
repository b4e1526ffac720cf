/*
 * Lets a tap anywhere on the ad-block row toggle its checkbox, as if the box itself were tapped.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedAdBlockRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedAdBlockRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * A click inverts adBlockCheckBox. Any change listener on it then stores the value.
     */
    @Override
    public final void onClick(final View view) {
        // Inverting always changes the value, so the box's change listener always fires.
        owner.adBlockCheckBox.setChecked(!owner.adBlockCheckBox.isChecked());
    }
}
