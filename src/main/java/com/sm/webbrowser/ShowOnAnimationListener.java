/*
 * Listener that makes the activity's urlBar visible as soon as an animation starts, so the bar is
 * shown for the whole animation. End and repeat events are ignored.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityGreen activity;

    ShowOnAnimationListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.urlBar.setVisibility(View.VISIBLE);
    }
}
