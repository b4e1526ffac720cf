/*
 * Any dialog button opens the url fixed at construction in a new tab; which button was pressed
 * isn't checked.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class OpenInNewTabListener implements DialogInterface.OnClickListener {
	final SMWebBroMainActivityGreen activity;
	private final String url;

	OpenInNewTabListener(final SMWebBroMainActivityGreen activity, String current_url) {
		this.activity = activity;
		this.url = current_url;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		activity.openNewTab(url, 2);
	}
}
