package com.sm.webbrowser;

import android.view.View;

final class NewTabButtonListener
  implements View.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  NewTabButtonListener(SMWebBroMainActivityGreen smwebbromainactivity)
  {
    this.activity = smwebbromainactivity;
  }

  /**
   * Opens an empty tab with openNewTab argument 12.
   */
  public final void onClick(View view)
  {
    this.activity.openNewTab(null, 12);
  }
}
