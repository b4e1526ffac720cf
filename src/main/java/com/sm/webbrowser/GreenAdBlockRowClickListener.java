/*
 * Makes a tap on the ad-block settings row flip SettingsActivityGreen's adBlockCheckBox, so
 * tapping the row and tapping the box have the same effect and the box alone holds the state.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class GreenAdBlockRowClickListener implements View.OnClickListener {
    /**
     * Its adBlockCheckBox must be set before the first click reaches onClick.
     */
    final SettingsActivityGreen owner;

    GreenAdBlockRowClickListener(final SettingsActivityGreen owner) {
        this.owner = owner;
    }

    /**
     * A click inverts the ad-block box. Any change listener set on that box then runs and does the
     * storing.
     */
    @Override
    public final void onClick(final View view) {
        owner.adBlockCheckBox.setChecked(!owner.adBlockCheckBox.isChecked());
    }
}
