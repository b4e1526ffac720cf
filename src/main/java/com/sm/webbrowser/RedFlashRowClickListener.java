/*
 * Lets a tap anywhere on the flash row toggle its checkbox, as if the box itself were tapped.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedFlashRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedFlashRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * A click inverts flashCheckBox. Any change listener on it then handles flash.
     */
    @Override
    public final void onClick(final View view) {
        // Inverting always changes the value, so the box's listener always fires.
        owner.flashCheckBox.setChecked(!owner.flashCheckBox.isChecked());
    }
}
