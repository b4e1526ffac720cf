/*
 * Each click opens a new tab with no url, passing code 12 to openNewTab.
 */
package com.sm.webbrowser;

import android.view.View;

final class NewTabButtonListener
  implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  NewTabButtonListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.openNewTab(null, 12);
  }
}
