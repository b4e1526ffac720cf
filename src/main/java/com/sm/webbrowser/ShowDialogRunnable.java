/*
 * Wraps showing ResetPin's errorDialog as a Runnable.
 */
package com.sm.webbrowser;

final class ShowDialogRunnable implements Runnable {
	final ResetPin owner;
	ShowDialogRunnable(ResetPin pin) {
		owner  = pin;
	}
	public final void run() {
		owner.errorDialog.show();
	}

}
