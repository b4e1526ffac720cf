/*
 * Once the three-minute sleep ends, sets the static nativeAdDue flag and stores a new timestamp,
 * but only if enough time has passed since the last stored one.
 */
package com.sm.webbrowser;

/**
 * Sleeps 180000 ms (three minutes) on whatever thread runs it, so it must run off the main thread.
 */
final class RedNativeAdDueRunnable implements Runnable {
    final SMWebBroMainActivityRed activity;

    RedNativeAdDueRunnable(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Interruption ends the run early through the catch below, with no check made and the
            // flag left as it was.
            Thread.sleep(180000L);
            long currentTime = System.currentTimeMillis();
            // Requires at least 18000 ms since lastActiveTime. The timestamp is reset, so the next
            // check measures from now.
            if ((currentTime - SMWebBroMainActivityRed.getNativeAdLastTime(activity)) >= 18000L) {
                // The timestamp is stored before the flag is set. For example, with the last time
                // 10 s before this run started, about 190 s have passed after the sleep, which is
                // at least 18000 ms, so both are updated.
                SMWebBroMainActivityRed.saveNativeAdLastTime(activity, currentTime);
                SMWebBroMainActivityRed.nativeAdDue = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
