/*
 * Dialog button handler that runs DownloadFolderView.deleteAllEntries on the view it was built
 * with once the delete-all choice is confirmed.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

	final DownloadFolderView view;

	DeleteAllConfirmListener(DownloadFolderView view) {
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		DownloadFolderView.deleteAllEntries(view);
	}
}
