/*
 * Lets a tap anywhere on the face-down-lock row toggle its checkbox, as if the box were tapped.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedFaceDownLockRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedFaceDownLockRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * A click inverts faceDownCheckBox. Any change listener on it then stores the value.
     */
    @Override
    public final void onClick(final View view) {
        // Inverting always changes the value, so the box's change listener always fires.
        owner.faceDownCheckBox.setChecked(!owner.faceDownCheckBox.isChecked());
    }
}
