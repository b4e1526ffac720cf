package com.sm.webbrowser;

final class ScrollToCurrentRunnable implements Runnable {
    final PanelAnimationListener parent;

    ScrollToCurrentRunnable(PanelAnimationListener panelAnimationListener) {
        parent = panelAnimationListener;
    }

    @Override
    public final void run() {
        parent.activity.tabScroll
                .smoothScrollTo(parent.activity.currentTab.getTabView()
                        .getLeft(), 0);
    }
}
