/*
 * Holds one view and one animation and starts the animation on that view only when run() is
 * called, for example after being posted to a queue.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

/**
 * Wraps startAnimation in a Runnable, so the start can be queued and run later instead of
 * immediately.
 */
final class RedStartAnimationRunnable implements Runnable {
    /**
     * Kept from the constructor but never read by run().
     */
    final SMWebBroMainActivityRed activity;
    private final View view;
    private final Animation animation;

    RedStartAnimationRunnable(
            SMWebBroMainActivityRed activity,
            View view,
            Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}
