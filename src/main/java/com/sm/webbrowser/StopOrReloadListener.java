/*
 * One button with two roles: while the current tab is loading, a click stops it; otherwise the
 * tab's url is submitted again through onSearchSubmit.
 */
package com.sm.webbrowser;

import android.view.View;

final class StopOrReloadListener  implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  StopOrReloadListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (activity.currentTab.isLoading())
    {
      activity.currentTab.stopLoading();
    }
    else
    {
      activity.onSearchSubmit(activity.currentTab.getUrl());
    }
  }
}
