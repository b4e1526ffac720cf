/*
 * Runnable that hides the page progress bar and then calls showStopIcon; INVISIBLE keeps the bar's
 * layout space, unlike GONE.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenHideProgressRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    GreenHideProgressRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showStopIcon();
    }
}
