/*
 * Click handler that forwards every click, whichever view was tapped, to the activity's
 * slidingMenu by calling g().
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenRightMenuButtonListener implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  GreenRightMenuButtonListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.slidingMenu.g();
  }
}
