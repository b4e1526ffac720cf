package com.sm.webbrowser;

import android.view.View;

final class BackButtonListener implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  BackButtonListener(SMWebBroMainActivityGreen smwebbromainactivity)
  {
    activity = smwebbromainactivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.slidingMenu.f();
  }
}
