/*
 * Shows the end of a page load by hiding the progress bar and bringing back the refresh icon.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * <p/>
 * This runnable hides the progress bar and shows the refresh icon again
 */
final class RedHideProgressRunnable implements Runnable {

    final SMWebBroMainActivityRed activity;

    /**
     * A Runnable, so the view changes can be posted to the UI thread, where views must be touched.
     */
    RedHideProgressRunnable(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void run() {

        // INVISIBLE keeps the bar's layout space, so nearby views don't shift when it hides.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showRefreshIcon();

    }
}
