/*
 * Click handler that opens the PasswordSetting screen with the "caller" extra set to "SET". It
 * does this only while the static lockScreenEnabled flag is false; otherwise the click does
 * nothing.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

final class OpenPasswordSettingListener implements View.OnClickListener {
    final SMWebBroMainActivityGreen activity;

    OpenPasswordSettingListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!SMWebBroMainActivityGreen.lockScreenEnabled) {
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    PasswordSetting.class);
            intent.putExtra("caller", "SET");
            activity.startActivity(intent);
        }
    }
}
