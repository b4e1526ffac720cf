/*
 * Launches PasswordSetting through the owner, passing the string extra caller set to UPDATE. The
 * intent is built on the application context but started by the activity, so no new-task flag is
 * needed.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

// Opens the password settings screen in update mode
final class RedPasswordSettingClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedPasswordSettingClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(owner.getApplicationContext()
                , PasswordSetting.class);
        intent.putExtra("caller", "UPDATE");
        owner.startActivity(intent);
    }
}
