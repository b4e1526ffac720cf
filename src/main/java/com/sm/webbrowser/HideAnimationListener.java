/*
 * Animation callback that makes the activity's bottom bar invisible once an animation finishes;
 * start and repeat events are ignored.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityRed activity;

    HideAnimationListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        activity.bottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
