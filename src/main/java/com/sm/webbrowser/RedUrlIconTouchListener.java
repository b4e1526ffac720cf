/*
 * Watches touches on the address field and treats a release over its right-hand icon as a tap on
 * that icon. The activity then resets the tab state and refreshes or stops the page. The hit area
 * is currentIcon's intrinsic width, measured back from the field's right edge inside its padding.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the URL field's right-hand drawable act as a clear button.
 */
final class RedUrlIconTouchListener implements View.OnTouchListener {
    final SMWebBroMainActivityRed activity;

    RedUrlIconTouchListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. Without one, every touch passes
        // through.
        if (activity.enterUrl.getCompoundDrawables()[2] != null) {
            // Touch landed on the right-hand drawable of the URL field
            final boolean tappedX = event.getX() > (activity.enterUrl.getWidth()
                    - activity.enterUrl.getPaddingRight()
                    - activity.currentIcon.getIntrinsicWidth());
            // E.g. width 600, right padding 20 and an icon 48 wide: any x above 532 hits the icon.
            if (tappedX) {
                // Every touch in the icon area is consumed, but the reset runs only on ACTION_UP.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // The tab state is reset before refreshOrStop runs.
                    activity.resetTabState();
                    SMWebBroMainActivityRed.refreshOrStop(activity);
                }
                return true;
            }
        }
        // Returning false lets the field handle the touch as usual, for example to place the
        // cursor.
        return false;
    }
}
