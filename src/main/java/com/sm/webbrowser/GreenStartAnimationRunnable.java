/*
 * Runnable that starts a stored Animation on a stored View, so the start can be posted to a
 * handler or a view's queue; the constructor's start and out parameters become view and animation.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

final class GreenStartAnimationRunnable implements Runnable {
    final SMWebBroMainActivityGreen activity;
    private final Animation animation;
    private final View view;

    GreenStartAnimationRunnable(SMWebBroMainActivityGreen browserActivity, View start, Animation out) {
        activity = browserActivity;
        view = start;
        animation = out;
    }

    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}
