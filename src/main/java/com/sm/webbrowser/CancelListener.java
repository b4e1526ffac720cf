/*
 * Dialog button listener for the single negative button of VaultAdapter.showDialog; pressing it
 * cancels the dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final VaultAdapter adapter;

	CancelListener(VaultAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
