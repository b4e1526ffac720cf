/*
 * Records that the license was accepted by storing true under the key EulaDialog built, then
 * closes the dialog. Because commit writes synchronously, the flag is saved before dismiss runs.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class EulaAcceptListener
  implements DialogInterface.OnClickListener
{
  private final SharedPreferences preferences;
  private final String            prefKey;
  final EulaDialog                owner;

  EulaAcceptListener(EulaDialog eulaDialog, SharedPreferences preferences, String prefKey)
  {
    this.owner = eulaDialog;
    this.preferences = preferences;
    this.prefKey = prefKey;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean(this.prefKey, true);
    editor.commit();
    dialog.dismiss();
  }
}
