/*
 * Maps a tap on the side-menu list built by Menufragment to an action on the current browser, by
 * list position from 0 to 7, and then calls h() on that browser's slidingMenu. Positions follow
 * the order of the optionitems titles and the icon arrays in Menufragment. For each position,
 * protectionEnabled selects the red activity's activeInstance or the green activity's
 * currentActivity. Some positions call differently named methods in the two modes.
 */
package com.sm.mainscreen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sm.webbrowser.FileManagerDirectory;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SettingsActivityGreen;
import com.sm.webbrowser.SettingsActivityRed;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	MenuItemClickListener(Menufragment option) {
		menu = option;
	}

	final Menufragment menu;

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Position 0 starts FileManagerDirectory from the active browser, the same action as
		// DownloadClickListener.
		if (position == 0) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent redIntent = new Intent(
						SMWebBroMainActivityRed.activeInstance,
						FileManagerDirectory.class);
				SMWebBroMainActivityRed.activeInstance
						.startActivity(redIntent);
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent greenIntent = new Intent(
						SMWebBroMainActivityGreen.currentActivity,
						FileManagerDirectory.class);
				SMWebBroMainActivityGreen.currentActivity
						.startActivity(greenIntent);
			}
		} else if (position == 1) {//Settings
			if (SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent redIntent = new Intent(
						SMWebBroMainActivityRed.activeInstance,
						SettingsActivityRed.class);
				SMWebBroMainActivityRed.activeInstance
						.startActivity(redIntent);
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				
				Intent greenIntent = new Intent(
						SMWebBroMainActivityGreen.currentActivity,
						SettingsActivityGreen.class);
				SMWebBroMainActivityGreen.currentActivity
						.startActivity(greenIntent);
			}
		} else if (position == 2) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance
						.showHistory();
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity
						.showHistory();
			}
		} else if (position == 3) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance
						.bookmarkPages();
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity
						.addBookmarkCurrent();
			}
		} else if (position == 4) {
			// Position 4 loads the bookmarks page into the current tab's WebView, as the popup
			// menu does.
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance
						.attachWebView(SMWebBroMainActivityRed.activeInstance.currentTab.getWebView());
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity
						.attachWebView(SMWebBroMainActivityGreen.currentActivity.currentTab.getWebView());
			}
		} else if (position == 5) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance.shareApp();
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity.shareApp();
			}
		} else if (position == 6) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance.showFindDialog();
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity
						.showFindDialog();
			}
		} else if (position == 7) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityRed.activeInstance.rateApp();
			} else if (!SMWebBroMainActivityRed.protectionEnabled) {
				SMWebBroMainActivityGreen.currentActivity.openMarketPage();
			}
		}
		// Every tap reaches this step, including positions outside 0 to 7 that do nothing above,
		// so h() is called on the sliding menu each time.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		} else if (!SMWebBroMainActivityRed.protectionEnabled) {
			SMWebBroMainActivityGreen.currentActivity.slidingMenu.h();
		}
	}
}
