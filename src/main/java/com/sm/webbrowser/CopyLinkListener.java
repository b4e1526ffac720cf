/*
 * Acts on a link dialog's buttons: positive opens the url captured at construction in a new tab,
 * while negative and neutral read the activity's linkUrl at click time, loading it in the current
 * tab or copying it as plain text.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyLinkListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;

	CopyLinkListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// The codes -1, -2 and -3 are the positive, negative and neutral buttons; any other value
		// returns without doing anything.
		switch (which) {
		default:
			return;
		case -1:
			this.activity.openNewTab(this.url, 4);
			return;
		case -2:
			this.activity.currentTab.loadUrl(this.activity.linkUrl);
			return;
		case -3:
			ClipboardManager clipboardManager = (ClipboardManager) this.activity
					.getSystemService("clipboard");
			ClipData clipData = ClipData.newPlainText("label",
					this.activity.linkUrl);
			clipboardManager.setPrimaryClip(clipData);
			return;
		}

	}
}
