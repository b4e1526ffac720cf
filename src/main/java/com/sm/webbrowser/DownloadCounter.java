/*
 * Reads and writes the long "fileCount" in the "downloadCounter" preferences. The count is 0 when
 * it has never been saved.
 */
package com.sm.webbrowser;

import android.content.Context;

// The running number that names saved files, kept across starts
public final class DownloadCounter {

	public static long getFileCount(Context context) {
		return context.getSharedPreferences("downloadCounter", Context.MODE_PRIVATE).getLong(
				"fileCount", 0);
	}

	public static void setFileCount(Context context, long count) {
		// commit writes synchronously, so the new count is stored before this returns and a
		// following getFileCount reads it.
		context.getSharedPreferences("downloadCounter", Context.MODE_PRIVATE).edit()
				.putLong("fileCount", count).commit();
	}
}
