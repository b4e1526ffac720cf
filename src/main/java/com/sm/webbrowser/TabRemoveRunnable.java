/*
 * Posts a RemoveTabViewRunnable through the host activity's runOnUiThread. This way the tab view
 * is always removed on the UI thread, whatever thread this runs on.
 */
package com.sm.webbrowser;

import android.widget.TextView;

final class TabRemoveRunnable implements Runnable {
    final GreenTabCloseAnimationListener parent;
    private final TextView tabView;

    TabRemoveRunnable(GreenTabCloseAnimationListener tabCloseAnimationListener, TextView tab) {
        parent = tabCloseAnimationListener;
        tabView = tab;
    }

    @Override
    public final void run() {
        parent.activity.hostActivity
                .runOnUiThread(new RemoveTabViewRunnable(this, tabView));
    }

}
