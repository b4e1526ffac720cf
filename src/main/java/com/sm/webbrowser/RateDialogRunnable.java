/*
 * Runs the AppRater check with the main activity as context, so a due prompt can be shown on that
 * activity.
 */
package com.sm.webbrowser;

final class RateDialogRunnable implements Runnable {

    final SMWebBroMainActivityRed activity;

    RateDialogRunnable(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void run() {

        AppRater.showRatePromptIfDue(activity);

    }
}
