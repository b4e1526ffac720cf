/*
 * Connects the settings hide-icon row to the HideIconHelp screen.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

/**
 * Starts HideIconHelp, where the launcher icon is hidden.
 */
final class RedHideIconClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedHideIconClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // The Intent is built from owner.appContext, but it is started from the owner activity, so
        // it opens in the settings screen's task.
        owner.startActivity(new Intent(owner.appContext, HideIconHelp.class));
    }
}
