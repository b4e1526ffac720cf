/*
 * Runnable that closes the find UI, loads the normal-mode history page that HistoryPage.getUrl
 * writes for mode 1, then empties the address field; currentTab must be non-null.
 */
package com.sm.webbrowser;

final class GreenHistoryPageRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    GreenHistoryPageRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        activity.hideFindUi();
        activity.currentTab
                .loadUrl(HistoryPage.getUrl(activity.context, 1));
        activity.urlField.setText("");
    }
}
