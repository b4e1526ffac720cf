/*
 * Opens the PasswordSetting screen on click, but only while the main activity's static
 * loginScreenEnabled flag is false; when the login screen is enabled, the click does nothing.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

final class PasswordSettingClickListener implements View.OnClickListener {

    final SMWebBroMainActivityRed activity;

    PasswordSettingClickListener(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void onClick(View arg0) {

        if (!SMWebBroMainActivityRed.loginScreenEnabled) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    PasswordSetting.class);
            activity.startActivity(intent);
        }

    }
}
