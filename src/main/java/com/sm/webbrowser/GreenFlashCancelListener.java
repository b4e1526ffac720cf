package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Implements the OnCancelListener interface to handle the cancel events from
 * the enable flash dialog.
 */
final class GreenFlashCancelListener implements DialogInterface.OnCancelListener {
    final SettingsActivityGreen owner;

    GreenFlashCancelListener(final SettingsActivityGreen owner) {
        this.owner = owner;
    }

    /**
     * Cancelling the flash dialog, for example with the back key, stores mode 0, so flash stays
     * off.
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        owner.prefsEditor.putInt(
                "enableflash",
                0);
        owner.prefsEditor.commit();
    }
}
