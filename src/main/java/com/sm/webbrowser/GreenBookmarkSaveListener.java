/*
 * Save handler for the bookmark edit dialog: it copies the two EditText texts into the HistoryItem
 * at bookmarkIndex in the activity's bookmarks, writes the list out and reattaches the current
 * tab's web view.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

final class GreenBookmarkSaveListener implements DialogInterface.OnClickListener
{
  /**
   * Fixed when the dialog is built; if bookmarks shrinks before the click, get throws
   * IndexOutOfBoundsException.
   */
  private final int       bookmarkIndex;
  final com.sm.webbrowser.SMWebBroMainActivityGreen activity;
  private final EditText  titleInput;
  private final EditText  urlInput;

  GreenBookmarkSaveListener(SMWebBroMainActivityGreen activity, int bookmarkIndex, EditText titleInput, EditText urlInput)
  {
    this.activity = activity;
    this.bookmarkIndex = bookmarkIndex;
    this.titleInput = titleInput;
    this.urlInput = urlInput;
  }

  /**
   * bookmarkIndex must still be valid in bookmarkList. After the edit, the whole list is written
   * to bookmarkFile and the bookmark page is redrawn.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    ((HistoryItem)this.activity.bookmarks.get(this.bookmarkIndex)).setUrl(this.titleInput.getText().toString());
    ((HistoryItem)this.activity.bookmarks.get(this.bookmarkIndex)).setTitle(this.urlInput.getText().toString());
    this.activity.bookmarkManager.saveBookmarks(this.activity.bookmarks, this.activity.bookmarkFile);

    // Runs after the save, so the file is already written even if currentTab is null and this line
    // throws.
    this.activity.attachWebView(this.activity.currentTab.getWebView());
  }
}
