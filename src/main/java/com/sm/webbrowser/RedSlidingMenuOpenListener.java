/*
 * Links the sliding menu's a() callback to the static OpenTabs screen, so the tab list is rebuilt
 * from the activity's slidingMenu state without this listener holding a reference to that screen.
 */
package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;

/**
 * Sliding menu callback that refreshes the shared OpenTabs list only when slidingMenu.j() is true.
 */
final class RedSlidingMenuOpenListener implements com.slidingmenu.lib.o {
    final SMWebBroMainActivityRed activity;

    RedSlidingMenuOpenListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if(activity.slidingMenu.j()) {
            // OpenTabs.currentInstance must be set before this runs, or the call throws.
            OpenTabs.currentInstance.refreshTabs();
        }
    }
}
