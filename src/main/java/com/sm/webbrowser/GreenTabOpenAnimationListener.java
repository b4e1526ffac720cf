/*
 * Animation callbacks for opening a tab: its view is made visible as the animation starts, and
 * when it ends the tab strip is scrolled after 100 ms and the tab's onPanelShown runs.
 */
package com.sm.webbrowser;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

final class GreenTabOpenAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityGreen activity;
    private final boolean finishAfter;
    private final BrowserTab tab;

    GreenTabOpenAnimationListener(SMWebBroMainActivityGreen browserActivity, BrowserTab tab) {
        activity = browserActivity;
        // Always true here, so onAnimationEnd always calls onPanelShown.
        finishAfter = true;
        this.tab = tab;
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        // new Handler() binds to the looper of the calling thread, which for animation callbacks
        // is the UI thread.
        Handler handler = new Handler();
        // Make sure new tab is shown in panel.
        handler.postDelayed(new ScrollToCurrentRunnable(this), 100);
        if (finishAfter) {
            tab.onPanelShown();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public final void onAnimationStart(Animation arg0) {
        tab.getTabView().setVisibility(View.VISIBLE);
    }
}
