package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnCancelListener interface to handle the cancel events from
 * the enable flash dialog.
 */
final class RedFlashCancelListener implements DialogInterface.OnCancelListener {
    final SettingsActivityRed owner;

    RedFlashCancelListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Cancelling the flash dialog, for example with back, stores mode 0, so flash stays off.
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        owner.prefsEditor.putInt(
                "enableflash",
                0);
        owner.prefsEditor.commit();
    }
}
