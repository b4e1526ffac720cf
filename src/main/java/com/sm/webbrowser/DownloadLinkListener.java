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
	 * The neutral button downloads activity.linkUrl as an attachment only when apiLevel is above 8.
	 * The positive one opens the captured url, and the negative one loads activity.linkUrl.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			if (activity.apiLevel > Build.VERSION_CODES.FROYO) {
				SMWebBroMainActivityGreen.logMessage("DownloadImage caller 2 downloadFile "
						+ this.activity.linkUrl);

				DialogHelper.startDownload(activity.hostActivity, activity.linkUrl,
						  activity.currentTab.getUserAgent(), "attachment");
			}
			break;

		case DialogInterface.BUTTON_POSITIVE:
			this.activity.openNewTab(this.url, 6);
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			this.activity.currentTab.loadUrl(this.activity.linkUrl);
			break;

		default:
			break;
		}
	}
}
