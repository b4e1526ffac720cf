/*
 * Reacts to a finished download by lowering the activity's pending-download count, looking the
 * download up by its id in the system DownloadManager, and showing a toast with the title on
 * success or a failure message otherwise. After a success, or when no row matches the id, it calls
 * DownloadFolderView.removeQueued with the title, which stays empty if nothing matched. Any
 * exception shows the failure toast instead.
 */
package com.sm.webbrowser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.sm.hidden.webbrowser.android.R;

final class DownloadCompleteReceiver extends BroadcastReceiver {

	final SMWebBroMainActivityGreen activity;

	DownloadCompleteReceiver(SMWebBroMainActivityGreen smWebBroMainActivity) {
		super();
		activity = smWebBroMainActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		try {
			// The count drops before any lookup, so it falls even when the query later throws.
			SMWebBroMainActivityGreen.pendingDownloads--;
			Bundle extras = intent.getExtras();
			DownloadManager.Query query = new DownloadManager.Query();

			long downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
			System.out.println("SMWebBroMainActivity.enclosing_method() downloadID " + downloadId);
			query.setFilterById(new long[] { downloadId });
			Cursor cursor = ((DownloadManager) activity.context.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
			String title = "";
			if (cursor.moveToFirst()) {
				if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
					title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
					SMWebBroMainActivityGreen.showToast(activity, activity.getString(R.string.downloadComplete) + title);
				} else {
					SMWebBroMainActivityGreen.showToast(activity, activity.getString(R.string.downloadexception));
					cursor.close();
					return;
				}
			}
			cursor.close();

			DownloadFolderView.removeQueued(context, title);
		} catch (Exception e) {
			SMWebBroMainActivityGreen.showToast(activity, activity.getString(R.string.downloadexception));
			e.printStackTrace();
		}
	}
}
