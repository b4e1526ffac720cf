/*
 * Closes a dialog by cancelling it, whichever button index was pressed; the setup adapter's alerts
 * use it for their button.
 */
package com.lanritor.view;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final SecuritySetupPagerAdapter owner;

	CancelDialogListener(SecuritySetupPagerAdapter securitySetupPagerAdapter) {
		this.owner = securitySetupPagerAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
