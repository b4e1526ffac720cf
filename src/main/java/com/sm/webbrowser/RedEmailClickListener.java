/*
 * Connects the settings email row to SettingsActivityRed's static showChangeEmailDialog, passing
 * the owning settings screen.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the onClick listener interface to run the settings screen's
 * email dialog.
 */
final class RedEmailClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedEmailClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Only delegates to showChangeEmailDialog. This listener keeps no state of its own.
     */
    @Override
    public final void onClick(final View view) {
        SettingsActivityRed.showChangeEmailDialog(owner);
    }
}
