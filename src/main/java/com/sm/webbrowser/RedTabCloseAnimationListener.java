/*
 * Drives the end of a tab-close animation for the activity. When the animation starts, it sets the
 * shared deleteLocked flag. When the animation ends, it posts a TabRemoveStep for the tab's text
 * view. If the close was asked with reload while a tab switch was pending, it also clears that
 * pending state and closes the activity.
 */
package com.sm.webbrowser;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Tab close animation listener: it locks tab deletion at the start and removes the tab view at the
 * end.
 */
final class RedTabCloseAnimationListener implements Animation.AnimationListener {
    final SMWebBroMainActivityRed activity;
    /**
     * Given by whoever starts the animation, and read only together with tabSwitchPending when the
     * animation ends.
     */
    private final boolean reload;
    /**
     * The tab's view, which is handed to TabRemoveStep for removal.
     */
    private final TextView textView;

    RedTabCloseAnimationListener(SMWebBroMainActivityRed activity, boolean reload, TextView textView) {
        this.activity = activity;
        this.reload = reload;
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removal is posted to tabLayout's queue, so it runs after this callback returns.
        activity.tabLayout.post(new TabRemoveStep(this, textView));
        // The activity closes only when a tab switch is pending and reload is set.
        if (activity.tabSwitchPending && reload) {
            SMWebBroMainActivityRed.clearTabSwitchPending(activity);
            activity.closeActivity();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // deleteLocked is set here, and this listener never clears it.
        activity.deleteLocked = true;
    }
}
