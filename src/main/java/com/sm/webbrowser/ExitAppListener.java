package com.sm.webbrowser;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener
{
  final SMWebBroMainActivityGreen activity;

  ExitAppListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  /**
   * Calls clearHistory first, then closes the dialog and finishes the activity.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SMWebBroMainActivityGreen.clearHistory(activity);
    dialog.cancel();
    activity.finish();
  }
}
