package com.sm.webbrowser;

final class LoadStateRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    LoadStateRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        AppRater.showRatePromptIfDue(activity);
    }
}
