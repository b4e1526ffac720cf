package com.sm.webbrowser;

final class ShowDialogRunnable3 implements Runnable {

	@Override
	public final void run() {
		DialogHelper.dialog = DialogHelper.builder.create();
		DialogHelper.dialog.show();
	}
}
