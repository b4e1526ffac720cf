/*
 * Smoothly scrolls the tab strip horizontally so that the current tab's left edge, taken from its
 * laid-out position, lines up with the strip's start.
 */
package com.sm.webbrowser;

final class ScrollToTabRunnable implements Runnable {

    final RedTabOpenAnimationListener listener;

    ScrollToTabRunnable(RedTabOpenAnimationListener panelAnimationListener) {

        listener = panelAnimationListener;

    }

    @Override
    public final void run() {

        listener.activity.tabScroll.smoothScrollTo(
                listener.activity.currentTab.getTabView().getLeft(), 0);

    }
}
