/*
 * Routes a tap in the site grid by position to one of three actions: loading a shortcut link,
 * opening AddSiteMainActivity, or loading a saved session link, with onSearchSubmit doing all
 * loading.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.sm.adnewsites.AddSiteMainActivity;

final class GreenSiteClickListener implements AdapterView.OnItemClickListener {
	final SMWebBroMainActivityGreen activity;

	GreenSiteClickListener(SMWebBroMainActivityGreen activity) {
		this.activity = activity;
	}

	/**
	 * The keyboard is hidden and fromUserInput is set before any navigation starts.
	 */
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// fromUserInput is static on BrowserTab, so the flag is shared by every tab and stays true
		// until other code resets it.
		BrowserTab.fromUserInput = true;
		((InputMethodManager) this.activity
				.getSystemService("input_method"))
				.hideSoftInputFromWindow(activity.urlField.getWindowToken(), 0);

		SMWebBroMainActivityGreen.logMessage("Click On Item 1 " + position);

		// Positions below gridItemCount are shortcuts, and this check comes before the add-site
		// check. The last siteShortcuts position opens AddSiteMainActivity.
		if (position < SMWebBroMainActivityGreen.gridItemCount) {

			// The link comes from the GridItem's source record; a null source throws
			// NullPointerException, which is not caught here.
			SimpleRecord r = ((GridItem) SMWebBroMainActivityGreen.siteShortcuts.get(position)).source;
			
			this.activity.onSearchSubmit(r.link);

		} else if (position == -1 + SMWebBroMainActivityGreen.siteShortcuts.size()) {
			SMWebBroMainActivityGreen.logMessage("Click On Item 2 " + position);
			activity.startActivity(new Intent(activity.context,
					AddSiteMainActivity.class));

		} else {
			SMWebBroMainActivityGreen.logMessage("Click On Item 3 ");

			try {
				// Remaining positions map into savedSessions: gridItemCount 8 and position 10
				// give index 2. An out-of-range index is swallowed silently.
				int i = position - SMWebBroMainActivityGreen.gridItemCount;
				SMWebBroMainActivityGreen.logMessage("Click On Item 4 " + i);
				SimpleRecord r2 = (SimpleRecord) activity.savedSessions.get(i);
				SMWebBroMainActivityGreen.logMessage("Click On Item 5 "
						+ r2.link);
				// Inside the try, so a wrong cast or a null record is also swallowed and the tap
				// only refocuses the tab.
				activity.onSearchSubmit(r2.link);

			} catch (Exception e) {

			}

		}

		// Focus returns to the tab whichever branch ran.
		if (activity.currentTab != null) {
			activity.currentTab.requestFocus();
		}
	}
}
