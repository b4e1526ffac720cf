/*
 * Touch handler for the address field: every touch stops the blink animation, and a touch in the
 * zone of the right-hand drawable acts as a stop-or-reload button instead of reaching the field.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class GreenUrlIconTouchListener  implements View.OnTouchListener
{
  final SMWebBroMainActivityGreen activity;

  GreenUrlIconTouchListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    boolean flag = true;
    // Any touch first stops the blink animation.
    if (activity.blinkAnimation != null)
    {
      activity.blinkAnimation.cancel();
      // Clearing the field means later touches skip this block until a new animation is set.
      activity.blinkAnimation = null;
      activity.urlField.clearAnimation();
    }
    // touches on the right-hand compound drawable act as the clear button
    if (activity.urlField.getCompoundDrawables()[2] != null
        && event.getX() > activity.urlField.getWidth() - activity.urlField.getPaddingRight() - activity.currentUrlIcon.getIntrinsicWidth()) {
      // Only action 1 clears; other actions in the zone are still consumed. Touches outside the
      // zone return false so the field handles them.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        this.activity.hideFindUi();
        SMWebBroMainActivityGreen.stopOrReload(this.activity);
      }
    } else {
      // Example: width 600, paddingRight 20 and an icon 48 wide put the zone above x 532, so a
      // touch at x 500 is left to the field.
      flag = false;
    }
    return flag;

  }
}
