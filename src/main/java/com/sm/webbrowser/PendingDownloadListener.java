package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

final class PendingDownloadListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;
	private final String title;

	/**
	 * title comes before url here. -1 opens title in a new tab, while -2 and -3 use url.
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

		case -2:
			this.activity.currentTab.loadUrl(this.url);
			return;

		case -3:
			// At apiLevel 8 or lower, -3 does nothing.
			if (activity.apiLevel > Build.VERSION_CODES.FROYO) {
				DialogHelper.startDownload(activity.hostActivity, url,
					activity.currentTab.getUserAgent(),
						"attachment");
			}
			break;

		case -1:
			this.activity.openNewTab(this.title, 8);
			break;
		}

	}
}
