/*
 * Connects the options button to the activity's slidingMenu; the click does nothing else.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Forwards every click to slidingMenu.f(); the clicked view is ignored.
 */
final class RedOptionsButtonListener implements View.OnClickListener {
    final SMWebBroMainActivityRed activity;

    RedOptionsButtonListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slidingMenu.f();
    }
}
