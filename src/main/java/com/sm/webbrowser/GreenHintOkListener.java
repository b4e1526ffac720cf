/*
 * Dialog button handler for closing a hint dialog; the dialog passed in is the one cancelled,
 * whichever dialog the listener was set on.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenHintOkListener implements DialogInterface.OnClickListener
{
  final com.sm.webbrowser.SMWebBroMainActivityGreen activity;

  GreenHintOkListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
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
