/*
 * Touch listener that consumes nothing, so touches reach the view's own handling as if no listener
 * were set.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class RedNoOpTouchListener implements View.OnTouchListener {

    final SMWebBroMainActivityRed activity;

    RedNoOpTouchListener(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;

    }
}
