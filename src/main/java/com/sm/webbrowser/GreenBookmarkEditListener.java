/*
 * Holds one bookmark url from when the dialog was built and hands it to the activity's
 * editBookmark on click, so the dialog needs no other state.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenBookmarkEditListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;

	private final String url;

	GreenBookmarkEditListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Every button does the same thing: it hands the captured url to editBookmark.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		activity.editBookmark(url);
	}
}
