/*
 * Click handler for the empty-folder dialog: it cancels the dialog, then calls finish on the
 * DownloadFolderView it was given.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

// The folder is empty: closes the dialog and goes back to the file manager
final class TryAgainDialogListener implements DialogInterface.OnClickListener {

	final DownloadFolderView view;

	TryAgainDialogListener(DownloadFolderView view) {
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		view.finish();
	}
}
