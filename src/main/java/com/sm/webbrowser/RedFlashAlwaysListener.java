package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnClickListener interface to store flash mode 2 when the
 * matching flash dialog button is clicked.
 */
final class RedFlashAlwaysListener implements DialogInterface.OnClickListener {
    final SettingsActivityRed owner;

    RedFlashAlwaysListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Stores flash mode 2 under "enableflash" and commits at once. The pressed button index is
     * ignored.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.prefsEditor.putInt("enableflash",
                2);
        owner.prefsEditor.commit();
    }
}
