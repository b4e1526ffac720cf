/*
 * Click handler for the feedback control that passes the captured SettingsActivityGreen to
 * sendSupportEmail; which view was tapped makes no difference.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenFeedbackClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    GreenFeedbackClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // All work goes to the static sendSupportEmail, called with this settings activity.
        SettingsActivityGreen.sendSupportEmail(settings);



    }

}
