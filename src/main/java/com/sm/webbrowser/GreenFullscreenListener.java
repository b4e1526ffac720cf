/*
 * Writes the fullscreen check box state to the owner's preference editor under the key fullscreen
 * and commits at once, so each toggle is saved synchronously.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the fullscreen
 * check box events
 */
final class GreenFullscreenListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityGreen owner;

    GreenFullscreenListener(final SettingsActivityGreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("fullscreen", isChecked);
        owner.prefsEditor.commit();
    }
}
