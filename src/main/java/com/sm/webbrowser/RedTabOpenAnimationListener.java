/*
 * Shows a newly opened tab's view as its open animation starts. When the animation ends, it calls
 * the tab's onPanelShown and schedules a ScrollToTabRunnable, which gets this listener. The
 * Handler is created inside the end callback, so the delayed scroll runs on the thread that
 * delivers the animation callbacks.
 */
package com.sm.webbrowser;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

final class RedTabOpenAnimationListener implements Animation.AnimationListener {

    final SMWebBroMainActivityRed activity;
    private final boolean animate;
    /**
     * The tab being opened: its view is made visible at the start, and its onPanelShown runs at
     * the end.
     */
    private final BrowserTab panel;

    RedTabOpenAnimationListener(SMWebBroMainActivityRed activity,
                            BrowserTab tab) {

        super();
        this.activity = activity;
        // animate is only ever set to true, so onTabAnimationEnd always runs when the animation
        // ends.
        animate = true;
        panel = tab;

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // Scrolls the tab strip to the current tab 100 ms after the animation ends.
        new Handler().postDelayed(new ScrollToTabRunnable(this), 100);

        if (animate) {

            panel.onPanelShown();

        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) {

        // The tab becomes visible as the animation starts, so it is shown while animating.
        panel.getTabView().setVisibility(View.VISIBLE);

    }

}
