/*
 * Any button of the dialog loads the url fixed at construction into the activity's current tab;
 * which is ignored.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class LoadTabListener implements DialogInterface.OnClickListener {

	private final String url;
	final SMWebBroMainActivityGreen activity;

	LoadTabListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		activity.currentTab.loadUrl(this.url);
	}
}
