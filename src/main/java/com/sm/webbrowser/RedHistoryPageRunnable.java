/*
 * Resets tab state, loads the history page into the current tab, and clears the address bar.
 */
package com.sm.webbrowser;

final class RedHistoryPageRunnable implements Runnable {

    final SMWebBroMainActivityRed activity;

    RedHistoryPageRunnable(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void run() {

        // Tab state is reset first. currentTab must be non-null afterwards for the next line.
        activity.resetTabState();
        activity.currentTab.loadUrl(HistoryPage.getUrl(activity.context, 2));

        // Cleared after loadUrl, so the address bar ends up empty.
        activity.enterUrl.setText("");
    }
}
