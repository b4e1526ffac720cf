/*
 * Animation callbacks for closing a tab: the start sets the activity's deletingTab flag, and the
 * end queues a TabRemoveRunnable on tabLayout and may close the whole activity.
 */
package com.sm.webbrowser;

import android.view.animation.Animation;
import android.widget.TextView;

final class GreenTabCloseAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityGreen activity;
    private final boolean removeTab;
    private final TextView tabView;

    GreenTabCloseAnimationListener(SMWebBroMainActivityGreen browserActivity, boolean removeTab,
                                     TextView tab) {
        activity = browserActivity;
        this.removeTab = removeTab;
        tabView = tab;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the removal to a later pass of the UI message loop instead of running it
        // inside this callback.
        activity.tabLayout
                .post(new TabRemoveRunnable(this, tabView));
        // Closes only when the activity has tabSwitchPending and this listener was built with
        // removeTab true; the flag is reset first.
        if (activity.tabSwitchPending && removeTab) {
            SMWebBroMainActivityGreen.resetTabSwitchPending(activity);
            activity.closeActivity();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.deletingTab = true;
    }
}
