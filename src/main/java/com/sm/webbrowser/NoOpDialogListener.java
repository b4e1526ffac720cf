/*
 * Dialog button listener with an empty click handler, for buttons needing no action.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}
}
