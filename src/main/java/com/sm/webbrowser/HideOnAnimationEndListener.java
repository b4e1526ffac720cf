/*
 * Listener that makes the activity's urlBar invisible only when an animation ends. Start and
 * repeat events are ignored, so the bar stays shown while the animation runs.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final SMWebBroMainActivityGreen activity;

    HideOnAnimationEndListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.urlBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
