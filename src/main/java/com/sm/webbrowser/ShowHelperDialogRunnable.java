/*
 * Builds DialogHelper's shared static builder into its static dialog field and shows that dialog.
 */
package com.sm.webbrowser;

final class ShowHelperDialogRunnable implements Runnable {

	@Override
	public final void run() {
		DialogHelper.dialog = DialogHelper.builder.create();
		DialogHelper.dialog.show();
	}
}
