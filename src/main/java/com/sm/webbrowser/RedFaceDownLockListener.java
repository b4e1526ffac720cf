package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the
 * face down lock check box events.
 */
final class RedFaceDownLockListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFaceDownLockListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Stores the state under "facedownlock". commit() writes synchronously, before the next toggle
     * can arrive.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("facedownlock", isChecked);
        owner.prefsEditor.commit();
    }
}
