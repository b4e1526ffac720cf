/*
 * A long press opens the url saved under saveUrl in a new tab and shows a toast, then clears the
 * saved value, so a second long press does nothing.
 */
package com.sm.webbrowser;

import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class UndoCloseTabListener  implements View.OnLongClickListener
{
  final SMWebBroMainActivityGreen activity;

  UndoCloseTabListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final boolean onLongClick(View view)
  {
    String str = activity.settings.getString("saveUrl", null);
    if (str != null)
    {
      activity.openNewTab(str,11);
      SMWebBroMainActivityGreen.showToast(activity, activity.getString(R.string.deleted_tab));
    }
    this.activity.settingsEditor.putString("saveUrl", null).apply();
    return true;
  }
}
