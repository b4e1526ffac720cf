/*
 * Dialog button listener that only cancels the dialog it belongs to.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		dialog.cancel();
	}
}
