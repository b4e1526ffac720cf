/*
 * Stores the fullscreen check box state in the owner's preference editor under fullscreen and
 * commits on every change. GreenFullscreenListener and RedFullscreenPrefListener write the same
 * key.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the fullscreen
 * check box events
 */
final class RedFullscreenListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFullscreenListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("fullscreen", isChecked);
        owner.prefsEditor.commit();
    }
}
