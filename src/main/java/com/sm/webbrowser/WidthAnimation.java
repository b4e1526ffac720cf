/*
 * Custom animation that moves a view down and then collapses its width, driven by the interpolated
 * time Android passes to applyTransformation.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class WidthAnimation extends Animation {
    final SMWebBroMainActivityRed activity;
    private final View view;
    private final int translationDistance;
    private final int fullWidth;

    WidthAnimation(SMWebBroMainActivityRed activity, View view, int translationDistance, int fullWidth) {
        super();
        this.activity = activity;
        this.view = view;
        this.translationDistance = translationDistance;
        this.fullWidth = fullWidth;
    }

    // First half slides the view down, second half hides it and shrinks its width to zero
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime <= 0.5f) {
            // Over 0 to 0.5 the offset runs from 0 to the full translationDistance; with a
            // distance of 200, time 0.25 gives 100.
            view.setTranslationY(translationDistance * interpolatedTime * 2);
            view.requestLayout();
        } else {
            // Alpha 0 keeps the view invisible for the whole second half while its width still
            // shrinks.
            view.setAlpha((float) 0.0);
            // Width falls linearly from fullWidth at 0.5 to 0 at 1.0; with fullWidth 400, time
            // 0.75 gives 400 - 200 = 200.
            view.getLayoutParams().width = fullWidth - (int) (fullWidth * 2 * (interpolatedTime - 0.5));
            view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the framework the view's bounds change, since the layout width is
        // modified.
        return true;
    }
}
