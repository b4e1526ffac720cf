/*
 * When the url field loses focus, the icon follows the tab's progress: below 100 shows refresh,
 * and 100 shows stop. Then updateTabProgress gets the tab's url. Gaining focus, or having no tab,
 * does nothing.
 */
package com.sm.webbrowser;

import android.view.View;

final class UrlBarFocusListener  implements View.OnFocusChangeListener
{
  final SMWebBroMainActivityGreen activity;

  UrlBarFocusListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus && activity.currentTab != null)
    {
      if (activity.currentTab != null)
      {
        if (activity.currentTab.getProgress() < 100)
        {
          activity.showRefreshIcon();
        }
        else
        {
          activity.showStopIcon();
        }
      }
      activity.updateTabProgress(activity.currentTab.getUrl(),1);
    }
  }
}
