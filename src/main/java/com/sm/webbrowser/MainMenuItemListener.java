/*
 * Dispatches the main popup menu's items to activity actions: opening a tab, bookmarking, history,
 * find, rating, sharing, and starting the file manager or settings screens. Every click returns
 * true, so ids not listed in the switch are reported as handled too.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sm.hidden.webbrowser.android.R;

final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final SMWebBroMainActivityRed activity;

    MainMenuItemListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new_tab:
                activity.newTab(null, 10);
                break;
            case R.id.menu_download:
                // protectionEnabled is a static flag set before the file manager starts; it stays
                // true afterwards and also selects the protected folder when inline images are
                // saved.
                SMWebBroMainActivityRed.protectionEnabled = true;
                activity.startActivity(new Intent(activity.context, FileManagerDirectory.class));
                break;
            case R.id.menu_add_bookmark:
                activity.bookmarkPages();
                break;
            case R.id.menu_bookmarks:
                // The bookmarks item attaches the current tab's WebView, so currentTab must be
                // non-null here.
                activity.attachWebView(activity.currentTab.getWebView());
                break;
            case R.id.menu_history:
                activity.showHistory();
                break;
            case R.id.menu_find:
                activity.showFindDialog();
                break;
            case R.id.menu_rate:
                activity.rateApp();
                break;
            case R.id.menu_share:
                activity.shareApp();
                break;
            case R.id.menu_settings:
                activity.startActivity(new Intent(activity.context, SettingsActivityRed.class));
                break;
        }
        return true;
    }
}
