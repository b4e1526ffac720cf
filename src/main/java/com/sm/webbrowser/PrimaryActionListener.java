package com.sm.webbrowser;

import android.view.View;

/**
 * Forwards every click to slidingMenu.f(); the clicked view is ignored.
 */
final class PrimaryActionListener implements View.OnClickListener {
    final SMWebBroMainActivityRed activity;

    PrimaryActionListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slidingMenu.f();
    }
}
