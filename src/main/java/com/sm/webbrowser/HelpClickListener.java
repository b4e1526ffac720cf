/*
 * Opens the Help activity when the help row is clicked, building the intent with the application
 * context but starting it from the settings activity.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.lanritor.view.Help;

final class HelpClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    HelpClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        settings.startActivity(new Intent(settings.appContext, Help.class));

    }

}
