package com.sm.webbrowser;

import android.view.View;

final class ForwardButtonListener implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  ForwardButtonListener(SMWebBroMainActivityGreen smwebbromainactivity)
  {
    activity = smwebbromainactivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.slidingMenu.g();
  }
}
