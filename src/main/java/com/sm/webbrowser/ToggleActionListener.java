/*
 * Makes one button act as stop or reload: while the current tab is loading a click stops it,
 * otherwise the tab's current URL is passed back to searchTheWeb.
 */
package com.sm.webbrowser;

import android.view.View;

final class ToggleActionListener implements View.OnClickListener {
    final SMWebBroMainActivityRed activity;

    ToggleActionListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentTab.isLoading()) {
            activity.currentTab.stopLoading();
        } else {
            activity.searchTheWeb(activity.currentTab.getUrl());
        }
    }
}
