package com.sm.webbrowser;

import android.widget.TextView;

/**
 * <p/>
 * Posts the removal of a tab view to the UI thread
 */
final class TabRemoveStep implements Runnable {

    final RedTabCloseAnimationListener tabHolder;
    private final TextView view;

    TabRemoveStep(RedTabCloseAnimationListener tabHolder, TextView view) {

        this.tabHolder = tabHolder;
        this.view = view;

    }

    @Override
    public final void run() {

        // The removal is handed to TabViewRemover on the host activity's UI thread, where views
        // may be changed.
        tabHolder.activity.activity.runOnUiThread(new TabViewRemover(this, view));

    }
}
