/*
 * Dialog button handler that cancels the delete-all dialog, so nothing is deleted.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class DeleteAllCancelListener implements DialogInterface.OnClickListener {

	DeleteAllCancelListener(DownloadFolderView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
