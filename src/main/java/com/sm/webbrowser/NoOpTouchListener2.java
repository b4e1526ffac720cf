package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener2 implements View.OnTouchListener {
    final SMWebBroMainActivityGreen activity;

    NoOpTouchListener2(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
