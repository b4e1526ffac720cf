package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

/**
 * <p/>
 * Opens the login screen on a long click when it is enabled
 */
final class LoginLongClickListener implements View.OnLongClickListener {

    final SMWebBroMainActivityRed activity;

    LoginLongClickListener(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final boolean onLongClick(View arg0) {

        // The login screen opens only when it is enabled.
        if (SMWebBroMainActivityRed.loginScreenEnabled) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    Loginscreen.class);

            activity.startActivity(intent);
        }

        // Returning false reports the long click as unconsumed, so other long-click handling may
        // still run.
        return false;

    }
}
