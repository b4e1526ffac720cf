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
        activity.currentTab.loadPageText(PageTextHelper.getPageText(((SMWebBroMainActivityRed) activity).appContext, 2));

        activity.urlInput.setText("");
    }
}
