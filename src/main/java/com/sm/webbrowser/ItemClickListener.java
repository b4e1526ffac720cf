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

		String queuestart = DownloadFolderView.getQueuedValue(adapter.context,
				fileName);
		if (queuestart.equalsIgnoreCase("true")) {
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

			int curnt_position = 0;
			String clickedTitle = ((DownloadEntry) adapter.items
					.get(this.position)).path;

			int n = adapter.items.size();
			int position = 0;

			for (int i = 0; i < n; i++) {
				String tempTitle = ((DownloadEntry) adapter.items.get(i)).path;
				String fileExt = tempTitle.substring(tempTitle.lastIndexOf(".") + 1,
						tempTitle.length());

				if (AppSettings.imageExtensions.contains(fileExt
						.toLowerCase(Locale.getDefault()))) {

					// This will make the index of the clicked image is the
					// selected image
					if (tempTitle.equalsIgnoreCase(clickedTitle)) {
						curnt_position = position;
						break;
					}
					position = position + 1;

				}
			}

			intent.putExtra("position", curnt_position);
			intent.putExtra("Album", file.getParent());

			DownloadFolderView.instance.startActivity(intent);

		} else if (FileIcons.isVideo(file) || FileIcons.isAudio(file)) {

			AppSettings.pendingVideoFile = file;

			Intent intent = new Intent(adapter.context,
					VideoPlayerActivity.class);

			DownloadFolderView.instance.startActivity(intent);
		} else if (file.getName().endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DownloadFolderView.instance.startActivity(intent);
		}
	}
}
