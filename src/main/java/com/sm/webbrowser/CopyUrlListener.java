/*
 * Handles a dialog's buttons for one url fixed at construction: neutral copies it to the clipboard
 * as plain text, positive opens it in a new tab, and negative loads it in the current tab.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyUrlListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;

	CopyUrlListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// The codes -3, -1 and -2 are the neutral, positive and negative buttons; other values do
		// nothing.
		switch (which) {
		case -3:
			ClipboardManager clipboardManager = (ClipboardManager) this.activity
					.getSystemService("clipboard");
			ClipData clipData = ClipData.newPlainText("label", this.url);
			clipboardManager.setPrimaryClip(clipData);
			return;

		case -1:
			this.activity.openNewTab(this.url, 7);

			return;

		case -2:
			this.activity.currentTab.loadUrl(this.url);

			return;

		default:
			return;
		}
	}
}
