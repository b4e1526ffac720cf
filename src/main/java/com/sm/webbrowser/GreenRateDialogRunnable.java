/*
 * Runnable that runs AppRater.showRatePromptIfDue for the captured activity, so the check can be
 * posted to a handler.
 */
package com.sm.webbrowser;

final class GreenRateDialogRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    GreenRateDialogRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        AppRater.showRatePromptIfDue(activity);
    }
}
