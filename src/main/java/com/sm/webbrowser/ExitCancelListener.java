/*
 * Closes the dialog and finishes the activity; unlike ExitAppListener it doesn't call clearHistory
 * first.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{

  final SMWebBroMainActivityGreen activity;

  ExitCancelListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    activity.finish();
  }
}
