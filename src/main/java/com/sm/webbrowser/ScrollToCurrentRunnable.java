/*
 * Smoothly scrolls tabScroll horizontally to the left position of the current tab's view, keeping
 * the vertical offset at 0.
 */
package com.sm.webbrowser;

final class ScrollToCurrentRunnable implements Runnable {
    final GreenTabOpenAnimationListener parent;

    ScrollToCurrentRunnable(GreenTabOpenAnimationListener panelAnimationListener) {
        parent = panelAnimationListener;
    }

    @Override
    public final void run() {
        parent.activity.tabScroll
                .smoothScrollTo(parent.activity.currentTab.getTabView()
                        .getLeft(), 0);
    }
}
