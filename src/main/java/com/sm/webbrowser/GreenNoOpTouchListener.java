/*
 * Touch listener that never consumes a touch: returning false passes every event on to the view's
 * own handling.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class GreenNoOpTouchListener implements View.OnTouchListener {
    final SMWebBroMainActivityGreen activity;

    GreenNoOpTouchListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
