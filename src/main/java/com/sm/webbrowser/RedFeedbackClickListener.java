/*
 * Connects the settings feedback row to SettingsActivityRed's static sendSupportEmail, passing the
 * owning screen.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the onClick listener interface to run the settings screen's
 * feedback action.
 */
final class RedFeedbackClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedFeedbackClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Only delegates to sendSupportEmail. This listener keeps no state of its own.
     */
    @Override
    public final void onClick(final View view) {
        SettingsActivityRed.sendSupportEmail(owner);
    }
}
