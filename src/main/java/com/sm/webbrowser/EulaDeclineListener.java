/*
 * Declining the license finishes the activity held by the owning EulaDialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class EulaDeclineListener
  implements DialogInterface.OnClickListener
{
  final EulaDialog owner;

  EulaDeclineListener(EulaDialog eulaDialog)
  {
    this.owner = eulaDialog;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.activity.finish();
  }
}
