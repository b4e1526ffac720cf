package com.sm.webbrowser;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final ResetPin owner;
	CancelDialogListener2(ResetPin pin) {
		owner  = pin;
	}
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
