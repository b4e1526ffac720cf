/*
 * Waits 180000 ms on the thread that runs it, then marks a native ad as due if at least 18000 ms
 * have passed since the stored last time, saving the new time first.
 */
package com.sm.webbrowser;

final class GreenNativeAdDueRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;

    GreenNativeAdDueRunnable(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(180000);
            long checkTime = System.currentTimeMillis();
            // Mark a native ad as due once enough time has passed since the last check
            if ((checkTime - SMWebBroMainActivityGreen.getNativeAdLastTime(activity)) >= 18000)  {

                SMWebBroMainActivityGreen.saveNativeAdLastTime(activity, checkTime);

                SMWebBroMainActivityGreen.nativeAdDue = true;
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep skips the check, so nothing is saved or marked.
            e.printStackTrace();
        }
    }
}
