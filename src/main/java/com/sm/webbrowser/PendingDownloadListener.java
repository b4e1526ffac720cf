/*
 * Handles the three buttons of the green browser's pending-download dialog: open in a new tab,
 * load in the current tab, or download as an attachment. The choice comes only from which, and
 * currentTab must be non-null for the negative and neutral buttons.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

final class PendingDownloadListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;
	private final String title;

	/**
	 * title comes before url here. The positive button opens title in a new tab, while the negative
	 * and neutral ones use url.
	 */
	PendingDownloadListener(SMWebBroMainActivityGreen activity, String title,
			String url) {
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog,
			int which) {

		switch (which) {
		default:
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			// return ends the method here, with the same effect as the break used by the other
			// cases.
			this.activity.currentTab.loadUrl(this.url);
			return;

		case DialogInterface.BUTTON_NEUTRAL:
			// At apiLevel 8 or lower, the neutral button does nothing.
			if (activity.apiLevel > Build.VERSION_CODES.FROYO) {
				// The download is sent with the current tab's user agent, so it goes out as the
				// same client the tab shows.
				DialogHelper.startDownload(activity.hostActivity, url,
					activity.currentTab.getUserAgent(),
						"attachment");
			}
			break;

		case DialogInterface.BUTTON_POSITIVE:
			// openNewTab gets title, not url, and the literal 8 as given.
			this.activity.openNewTab(this.title, 8);
			break;
		}

	}
}
