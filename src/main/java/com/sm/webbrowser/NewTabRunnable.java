package com.sm.webbrowser;

final class NewTabRunnable implements Runnable {

    final SMWebBroMainActivityRed activity;

    NewTabRunnable(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void run() {

        // Tab state is reset first. currentTab must be non-null afterwards for the next line.
        activity.resetTabState();
        activity.currentTab.loadUrl(UrlSettings.getUrl(activity.context, 2));

        activity.enterUrl.setText("");
    }
}
