/*
 * Static helpers shared by the screens: dp-to-pixel conversion, toasts, one-button dialogs, cache
 * clearing and starting downloads. The four-argument showDialog keeps its builder in the static
 * builder field, and ShowHelperDialogRunnable shows it later on the UI thread. Two calls made
 * close together therefore share that field, and the later builder wins. The alias methods only
 * forward to showDialog, clearWebData and startDownload.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.io.File;

/** Dialogs, messages and the download start that every part of the app uses. */
public final class DialogHelper {

	/** The dialog that ShowHelperDialogRunnable creates and shows on the UI thread. */
	static AlertDialog.Builder builder;
	static AlertDialog dialog;

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
		// 2.75 is 27.5, and adding 0.5 gives 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** A dialog with one button that closes it, shown on the activity's UI thread. */
	public static void showDialog(String title, String message, String button, Activity activity) {
		builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(message).setPositiveButton(button, new CancelClickListener());
		// Only the builder is made here; the dialog itself is created and shown on the activity's
		// UI thread through runOnUiThread.
		activity.runOnUiThread(new ShowHelperDialogRunnable());
	}

	public static void showAlert(String title, String message, String button, Activity activity) {
		showDialog(title, message, button, activity);
	}

	public static void showAlertDialog(String title, String message, String button, Activity activity) {
		showDialog(title, message, button, activity);
	}

	/** A dialog with an OK button that closes it. */
	public static void showDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, new CancelClickListener()).show();
	}

	public static void showAlertDialog(Context context, String title, String message) {
		showDialog(context, title, message);
	}

	/** Trims the web cache once the history is cleared. */
	public static void clearWebData(Context context) {
		// Deletes everything inside the app's cache folder, including subfolders, but keeps the
		// folder itself.
		deleteContents(context.getCacheDir());
	}

	public static void onHistoryCleared(Context context) {
		clearWebData(context);
	}

	private static void deleteContents(File folder) {
		File[] files = folder.listFiles();
		// listFiles gives null for a missing or unreadable folder, which ends that branch.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Subfolders are emptied first because File.delete does not remove a folder that still
			// has entries. A failed delete is ignored.
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}

	/**
	 * Starts a download of url with the page's cookie and user agent. DownloadThread names the
	 * file, picks the mode's folder and queues the request.
	 */
	public static void startDownload(Activity activity, String url, String userAgent, String contentDisposition) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The WebView's cookie for the url is attached, so a download behind a login uses the same
		// session as the page. When there is no cookie, no header is set.
		String cookie = CookieManager.getInstance().getCookie(url);
		if (cookie != null) {
			request.addRequestHeader("Cookie", cookie);
		}
		request.addRequestHeader("User-Agent", userAgent);
		// The request already carries its headers when DownloadThread receives it.
		new DownloadThread(activity, request, url, cookie, userAgent).start();
	}

	public static void downloadFile(Activity activity, String url, String userAgent, String contentDisposition) {
		startDownload(activity, url, userAgent, contentDisposition);
	}
}
