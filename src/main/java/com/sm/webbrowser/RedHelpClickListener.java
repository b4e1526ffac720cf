package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.lanritor.view.Help;

/**
 * Implements the event handler to start up the help activity by providing
 * an intent.
 */
final class RedHelpClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedHelpClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Builds an explicit intent for Help from the owner's appContext. No extras are passed.
     */
    @Override
    public final void onClick(final View view) {
        final Intent helpIntent = new Intent(owner.appContext, Help.class);
        owner.startActivity(helpIntent);
    }
}
