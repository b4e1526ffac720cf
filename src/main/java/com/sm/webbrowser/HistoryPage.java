/*
 * Turns stored history into a static HTML page: entries are read, escaped and placed between the
 * HtmlTemplates header and the closing markup, written to his.html, and the file's URL is returned
 * for loading.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/** Builds the history page. */
public final class HistoryPage {

	/**
	 * Writes filesDir/his.html from the history of the normal mode (mode 1) or the protected mode
	 * (mode 2) and returns its file URL.
	 */
	public static String getUrl(Context context, int mode) {
		List history;
		// Any mode other than 2, not only 1, reads HistoryDatabaseHelper.
		if (mode == 2) {
			if (!HistoryDatabase.isDatabaseOpen()) {
				// The new object is discarded; only its constructor's effect on the static
				// isDatabaseOpen and getAllHistory is used.
				new HistoryDatabase(context);
			}
			history = HistoryDatabase.getAllHistory();
		} else {
			if (!HistoryDatabaseHelper.isDatabaseOpen()) {
				new HistoryDatabaseHelper(context);
			}
			history = HistoryDatabaseHelper.getAllHistory();
		}
		StringBuilder page = new StringBuilder(HtmlTemplates.getHeaderHtml(context));
		for (Object row : history) {
			// History items are stored crosswise: getTitle() holds the address, getUrl() the title.
			String address = TextUtils.htmlEncode(String.valueOf(((HistoryItem) row).getTitle()));
			String title = TextUtils.htmlEncode(String.valueOf(((HistoryItem) row).getUrl()));
			page.append("<div class=\"box\"><a href=\"").append(address).append("\"></a><div class=\"stuff\">")
					.append(title).append("<br/><small>").append(address).append("</small></div></div>");
		}
		page.append("</div></body></html>");
		File file = new File(context.getFilesDir(), "his.html");
		try {
			FileWriter writer = new FileWriter(file, false);
			writer.write(page.toString());
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned even after a failed write, so it can point to an older page or to no file.
		return "file://" + file;
	}
}
