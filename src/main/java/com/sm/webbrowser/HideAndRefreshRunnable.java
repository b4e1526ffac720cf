package com.sm.webbrowser;

import android.view.View;

final class HideAndRefreshRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    HideAndRefreshRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showStopIcon();
    }
}
