package com.sm.webbrowser;

import android.content.DialogInterface;

final class DeleteAllCancelListener implements DialogInterface.OnClickListener {

	final DownloadFolderView view;

	DeleteAllCancelListener(DownloadFolderView view) {
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
