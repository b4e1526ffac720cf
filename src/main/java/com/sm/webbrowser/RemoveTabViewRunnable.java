/*
 * Final step of closing a tab, run on the UI thread. It removes the tab's view from tabLayout and
 * clears deletingTab, reaching the activity through TabRemoveRunnable's parent listener.
 */
package com.sm.webbrowser;

import android.widget.TextView;

final class RemoveTabViewRunnable implements Runnable {
    final TabRemoveRunnable parent;
    private final TextView tabView;

    RemoveTabViewRunnable(TabRemoveRunnable tabRemoveRunnable, TextView tab) {
        parent = tabRemoveRunnable;
        tabView = tab;
    }

    @Override
    public final void run() {
        System.out.println("Remove Tab 1");
        parent.parent.activity.tabLayout.removeView(tabView);
        parent.parent.activity.deletingTab = false;
    }

}
