/*
 * Animation that, in one run, slides a view down by translationPx and then shrinks the view's
 * width to zero.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandCollapseAnimation extends Animation {
    final SMWebBroMainActivityGreen activity;
    private final int targetWidth;
    private final View view;
    private final int translationDistance;

    ExpandCollapseAnimation(SMWebBroMainActivityGreen browserActivity, View view,
                                   int translationPx, int startWidth) {
        activity = browserActivity;
        this.view = view;
        translationDistance = translationPx;
        targetWidth = startWidth;
    }

    // First half slides the view down, second half hides it and shrinks its width to zero.
    @Override
    protected final void applyTransformation(float interpolatedTime,
                                             Transformation transformation) {
        if (interpolatedTime <= 0.5f) {
            // Multiplying the time by two means the full translationDistance is reached at the
            // halfway point.
            view.setTranslationY(translationDistance * interpolatedTime * 2);
            view.requestLayout();
        } else {
            view.setAlpha(0);
            // Width falls linearly from targetWidth at 0.5 to 0 at 1.0. For example, with
            // targetWidth 400 at time 0.75 this gives 400 - (int)(800 * 0.25) = 200.
            view.getLayoutParams().width = targetWidth - (int) ((2 * targetWidth)
                    * (interpolatedTime - 0.5));
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the framework that the view's size changes during the animation.
        return true;
    }
}
