/*
 * Dismisses the page-load progress dialog when its cancel button is pressed, and clears the
 * activity's reference so the next page start builds a new one.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final ProgressWebViewClient parent;

	CancelDialogClickListener(ProgressWebViewClient parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.progressDialog = null;
	}

}
