/*
 * When the address bar loses focus, restores the toolbar for the current tab: a close icon while
 * the page is below 100 percent loaded, otherwise a refresh icon.
 */
package com.sm.webbrowser;

import android.view.View;

final class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final SMWebBroMainActivityRed activity;

    UrlFocusChangeListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && activity.currentTab != null) {
            if (activity.currentTab != null) {
                if (activity.currentTab.getProgress() < 100) {
                    activity.showCloseIcon();
                } else {
                    activity.showRefreshIcon();
                }
            }
            // The tab's title then goes to updateTabProgress; nothing happens on gaining focus or
            // when no tab exists.
            activity.updateTabProgress(activity.currentTab.getTitle(), 1);
        }
    }
}
