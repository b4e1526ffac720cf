package com.sm.webbrowser;

import android.widget.TextView;

/**
 * Removes the tab view, then clears deleteLocked so that another tab removal may start.
 */
final class TabViewRemover implements Runnable {

    final TabRemoveStep parent;
    private final TextView view;

    TabViewRemover(TabRemoveStep removeStep, TextView removeView) {
        parent = removeStep;
        view = removeView;
    }

    @Override
    public final void run() {
        System.out.println("Remove Tab 1");

        parent.tabHolder.activity.tabLayout.removeView(view);
        parent.tabHolder.activity.deleteLocked = false;
    }
}
