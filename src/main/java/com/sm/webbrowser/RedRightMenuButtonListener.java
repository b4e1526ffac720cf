/*
 * Connects the right-menu button to the activity's slidingMenu; the click does nothing else.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Forwards every click to slidingMenu.g(); the clicked view is ignored.
 */
final class RedRightMenuButtonListener implements View.OnClickListener {
    final SMWebBroMainActivityRed activity;

    RedRightMenuButtonListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slidingMenu.g();
    }
}
