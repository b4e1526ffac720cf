/*
 * Confirm-button handler that deletes one bookmark, captured as a url at construction, from
 * bookmarkFile and then refreshes the views that show bookmarks.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class GreenBookmarkDeleteListener implements DialogInterface.OnClickListener {
	final SMWebBroMainActivityGreen activity;
	private final String url;

	GreenBookmarkDeleteListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Removes the bookmark first, so the search adapter refresh and the redrawn bookmark page both
	 * see the shorter list.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		this.activity.bookmarkManager.removeBookmark(url, this.activity.bookmarkFile);
		// searchAdapter is static, so this refresh reaches the one adapter shared by every
		// instance of the activity.
		SMWebBroMainActivityGreen.searchAdapter.refresh();
		this.activity.attachWebView(this.activity.currentTab.getWebView());
	}
}
