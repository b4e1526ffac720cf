package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener
{
  final com.sm.webbrowser.SMWebBroMainActivityGreen activity;

  CancelDialogListener3(SMWebBroMainActivityGreen smwebbromainactivity)
  {
    activity = smwebbromainactivity;
  }

  /**
   * Only cancels the dialog, which also runs any cancel listener set on it.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
