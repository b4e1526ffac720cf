/*
 * Opens a new tab with no URL whenever the attached view is clicked.
 */
package com.sm.webbrowser;

import android.view.View;

final class NewTabClickListener implements View.OnClickListener {
    final SMWebBroMainActivityRed activity;

    NewTabClickListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.newTab(null, 12);
    }
}
