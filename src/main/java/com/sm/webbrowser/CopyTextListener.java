/*
 * Handles a link dialog's buttons: positive opens url in a new tab, negative loads linkUrl in the
 * current tab, and neutral puts linkUrl on the clipboard as plain text. Both strings are fixed at
 * construction, so later changes to the activity's own linkUrl don't reach this listener.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyTextListener implements DialogInterface.OnClickListener
{
  private final String    url;
  private final String    linkUrl;
  final com.sm.webbrowser.SMWebBroMainActivityGreen activity;

  CopyTextListener(SMWebBroMainActivityGreen activity, String url, String linkUrl)
  {
    this.activity = activity;
    this.url = url;
    this.linkUrl = linkUrl;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case -1:
      this.activity.openNewTab(this.url, 5);
      return;
    case -2:
      this.activity.currentTab.loadUrl(this.linkUrl);
      return;
    case -3:
      ClipboardManager clipboardManager = (ClipboardManager)this.activity.getSystemService("clipboard");
      ClipData clipData = ClipData.newPlainText("label", this.linkUrl);
      clipboardManager.setPrimaryClip(clipData);
      return;
    default:
      return;
    }
  }
}
