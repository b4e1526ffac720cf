/*
 * Builds the fixed HTML start with UTF-8 and mobile viewport meta tags, inline CSS for the entry
 * boxes, and the app_name string as title.
 */
package com.sm.webbrowser;

import android.content.Context;

import com.sm.hidden.webbrowser.android.R;

/** The head of the bookmarks and history pages. */
public final class HtmlTemplates {

	/**
	 * Everything up to the opened list: each entry is a ".box" whose "a" covers the whole box, with
	 * its text in ".stuff". The caller closes the page with "</div></body></html>".
	 */
	public static String getHeaderHtml(Context context) {
		// The position:relative on .box is what keeps each absolute, full-size link inside its own
		// box; z-index:1 lifts the link above the .stuff text so a tap anywhere on the box follows
		// it.
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + context.getString(R.string.app_name) + "</title><style>"
				+ "body{margin:0;padding:8px;background:#eeeeee;font-family:sans-serif;}"
				+ ".box{position:relative;margin:6px 0;padding:10px;background:#ffffff;border:1px solid #cccccc;border-radius:4px;}"
				+ ".box a{position:absolute;top:0;left:0;width:100%;height:100%;z-index:1;}"
				+ ".stuff{color:#222222;overflow:hidden;white-space:nowrap;text-overflow:ellipsis;}"
				+ "</style></head><body><div>";
	}
}
