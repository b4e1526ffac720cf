/*
 * Shows the adapter's dialog when run, reading the field at run time rather than at creation.
 */
package com.lanritor.view;

final class ShowDialogRunnable implements Runnable {
	final SecuritySetupPagerAdapter owner;

	ShowDialogRunnable(SecuritySetupPagerAdapter securitySetupPagerAdapter) {
		this.owner = securitySetupPagerAdapter;
	}

	@Override
	public final void run() {
		owner.dialog.show();
	}
}
