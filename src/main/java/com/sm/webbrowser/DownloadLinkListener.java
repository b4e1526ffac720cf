package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

final class DownloadLinkListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;

	DownloadLinkListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * -3 downloads activity.linkUrl as an attachment only when apiLevel is above 8. -1 opens the
	 * captured url, and -2 loads activity.linkUrl.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		switch (which) {
		case -3:
			if (activity.apiLevel > Build.VERSION_CODES.FROYO) {
				SMWebBroMainActivityGreen.logMessage("DownloadImage caller 2 downloadFile "
						+ this.activity.linkUrl);

				DialogHelper.startDownload(activity.hostActivity, activity.linkUrl,
						  activity.currentTab.getUserAgent(), "attachment");
			}
			break;

		case -1:
			this.activity.openNewTab(this.url, 6);
			break;

		case -2:
			this.activity.currentTab.loadUrl(this.activity.linkUrl);
			break;

		default:
			break;
		}
	}
}
