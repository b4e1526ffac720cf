/*
 * Callback set on slidingMenu that, through a(), refreshes the tab list held by
 * OpenTabs.currentInstance.
 */
package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;

final class GreenSlidingMenuOpenListener  implements com.slidingmenu.lib.o
{
  final SMWebBroMainActivityGreen activity;

  GreenSlidingMenuOpenListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  /**
   * Refreshes the open tabs only when slidingMenu.j() is true, and OpenTabs.currentInstance must
   * be set at that point.
   */
  public final void a()
  {
    if (activity.slidingMenu.j()) {
      OpenTabs.currentInstance.refreshTabs();
    }
  }
}
