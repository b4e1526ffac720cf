package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to store flash mode 1 when the
 * matching flash dialog button is clicked.
 */
final class RedFlashAllowListener implements DialogInterface.OnClickListener {
    final SettingsActivityRed owner;

    RedFlashAllowListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Stores flash mode 1 under "enableflash" and commits at once. The pressed button index is
     * ignored.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.prefsEditor.putInt(
                "enableflash",
                1);
        owner.prefsEditor.commit();
    }
}
