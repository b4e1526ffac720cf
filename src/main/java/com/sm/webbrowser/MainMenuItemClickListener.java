/*
 * Sends each item of the main popup menu to an activity action, such as opening a tab, settings,
 * history, bookmarks, sharing, find in page or the market page. Every click is reported as
 * handled, including ids that no case matches.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sm.hidden.webbrowser.android.R;

final class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
  final SMWebBroMainActivityGreen activity;

  MainMenuItemClickListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    int id = menuItem.getItemId();
    switch (id)
    {
    case R.id.action_new_tab:
      activity.openNewTab(null, 10);
      break;

    case R.id.menu_download:

      
      // protectionEnabled is a shared static flag, cleared here before the file manager opens;
      // DownloadImageListener reads it to pick the folder for saved images.
      SMWebBroMainActivityRed.protectionEnabled = false;
      Intent folder = new Intent(activity.context,FileManagerDirectory.class);
      activity.startActivity(folder);

      break;
    case R.id.menu_settings:
      Intent intent = new Intent(this.activity.context, SettingsActivityGreen.class);
      this.activity.startActivity(intent);
      break;

    case R.id.menu_history:
      activity.showHistory();
      break;

    case R.id.menu_add_bookmark:
    	activity.addBookmarkCurrent();
    	
      break;

    case R.id.menu_bookmarks:
      // The bookmarks item hands the current tab's WebView to attachWebView.
      this.activity.attachWebView(this.activity.currentTab.getWebView());

      break;

    case R.id.menu_share:
      activity.shareApp();
      break;

    case R.id.menu_find:
      this.activity.showFindDialog();
      break;

    case R.id.menu_rate:
      activity.openMarketPage();
      break;

    }
    return true;
  }
}
