/*
 * Handles a tap on one thumbnail in the vault grid. Files whose queued value is still true only
 * produce a toast. Images open in a full-screen viewer at the tapped image, audio and video go to
 * VideoPlayerActivity through AppSettings.pendingVideoFile, and .apk files go to the system
 * package viewer; any other type does nothing. Every activity is started from
 * DownloadFolderView.instance, which must therefore be set while the grid is showing.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.util.Locale;

final class ItemClickListener implements View.OnClickListener {
	final VaultAdapter adapter;
	private final DownloadEntry item;
	private final int position;

	ItemClickListener(VaultAdapter adapter, DownloadEntry item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View view) {

		File file = new File(item.path);
		System.out.println("Testing_Log" + file + ",@test" + file.getParent());

		String fileName = file.getName();

		// A queued value of true for this file name means the file is still in progress, so the
		// tap stops after showing the toast.
		String queuedValue = DownloadFolderView.getQueuedValue(adapter.context,
				fileName);
		if (queuedValue.equalsIgnoreCase("true")) {
			Toast.makeText(
					adapter.context,
					adapter.context
							.getString(R.string.downloadfolderprogress),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (FileIcons.isImage(file)) {
			Intent intent = new Intent(adapter.context,
					FullScreenViewActivity.class);

			// The viewer index counts only image entries, not every entry: for items [a.jpg,
			// b.txt, c.png], tapping c.png gives index 1. The image test here is the extension
			// list in AppSettings, which is a separate check from the MIME test above.
			int clickedIndex = 0;
			String clickedPath = ((DownloadEntry) adapter.items
					.get(this.position)).path;

			int n = adapter.items.size();
			int imageIndex = 0;

			for (int i = 0; i < n; i++) {
				String itemPath = ((DownloadEntry) adapter.items.get(i)).path;
				String fileExt = itemPath.substring(itemPath.lastIndexOf(".") + 1,
						itemPath.length());

				if (AppSettings.imageExtensions.contains(fileExt
						.toLowerCase(Locale.getDefault()))) {

					// This will make the index of the clicked image is the
					// selected image
					if (itemPath.equalsIgnoreCase(clickedPath)) {
						clickedIndex = imageIndex;
						break;
					}
					imageIndex = imageIndex + 1;

				}
			}

			intent.putExtra("position", clickedIndex);
			// The viewer receives the tapped file's parent directory as the album, together with
			// the image index within the list.
			intent.putExtra("Album", file.getParent());

			DownloadFolderView.instance.startActivity(intent);

		} else if (FileIcons.isVideo(file) || FileIcons.isAudio(file)) {

			// The file is handed over through this static field; the Intent carries no data.
			AppSettings.pendingVideoFile = file;

			Intent intent = new Intent(adapter.context,
					VideoPlayerActivity.class);

			DownloadFolderView.instance.startActivity(intent);
		} else if (file.getName().endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			// setFlags replaces every flag on this intent, leaving only FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DownloadFolderView.instance.startActivity(intent);
		}
	}
}
