/*
 * Animation callback that makes the activity's bottom bar visible as soon as an animation starts,
 * so the bar is drawn for the whole animation; end and repeat are ignored.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityRed activity;

    ShowAnimationListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.bottomBar.setVisibility(View.VISIBLE);
    }
}
