/*
 * Drives DownloadFolderView through AsyncTask: onPreExecute and onPostExecute run on the UI thread
 * and doInBackground on a worker, all sharing the view's progressDialog, entries, adapter and
 * gridView fields.
 */
package com.sm.webbrowser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;

// Lists (and in protected mode decrypts) the folder's files in the background, then fills the grid
final class LoadFilesTask extends AsyncTask<Void, Void, Void> {

	final DownloadFolderView view;
	private final File folder;

	LoadFilesTask(DownloadFolderView view, File folder) {
		this.view = view;
		this.folder = folder;
	}

	@Override
	protected final void onPreExecute() {
		view.progressDialog = new ProgressDialog(view);
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		view.progressDialog.setCancelable(false);
		view.progressDialog.show();
	}

	@Override
	protected final Void doInBackground(Void... params) {
		view.loadFiles(view, folder);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		// entries is read only here, after doInBackground has returned.
		view.adapter = new VaultAdapter(view, view.entries);
		view.gridView.setAdapter(view.adapter);
		view.progressDialog.dismiss();
	}
}
