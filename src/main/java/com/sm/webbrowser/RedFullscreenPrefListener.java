package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle changes to the
 * fullscreen mode preference.
 */
final class RedFullscreenPrefListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFullscreenPrefListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Stores the state under "fullscreen". commit() writes synchronously, so the value is saved at
     * once.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        owner.prefsEditor.putBoolean("fullscreen", isChecked);
        owner.prefsEditor.commit();
    }
}
