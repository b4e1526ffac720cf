/*
 * Click handler that forwards every click, whichever view was tapped, to the activity's
 * slidingMenu by calling f().
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenOptionsButtonListener implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  GreenOptionsButtonListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.slidingMenu.f();
  }
}
