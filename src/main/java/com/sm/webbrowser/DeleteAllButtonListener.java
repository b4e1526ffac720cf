/*
 * Button handler that asks DownloadFolderView to show its delete-all confirmation, with the
 * deleteall title and the deleteFileAlertQ message read through the view.
 */
package com.sm.webbrowser;

import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class DeleteAllButtonListener implements View.OnClickListener {

	final DownloadFolderView view;

	DeleteAllButtonListener(DownloadFolderView view) {
		this.view = view;
	}

	public final void onClick(View button) {
		DownloadFolderView.showDeleteAllDialog(view,
				view.getString(R.string.deleteall),
				view.getString(R.string.deleteFileAlertQ));
	}
}
