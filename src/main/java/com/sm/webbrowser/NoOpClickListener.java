/*
 * Dialog button listener with an empty body, for buttons that need no action of their own.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
	}
}
