/*
 * Runs a find-in-page with the text typed into the find dialog's field.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

final class RedFindDialogListener implements
		DialogInterface.OnClickListener {
	final SMWebBroMainActivityRed activity;

	private final EditText input;

	RedFindDialogListener(SMWebBroMainActivityRed activity,
			EditText findField) {

		this.activity = activity;
		input = findField;

	}

	@Override
	public final void onClick(DialogInterface dialog, final int whichClicked) {

		// whichClicked is not checked, so whichever button this listener is attached to runs the
		// search.
		String text = input.getText().toString();

		// With no current tab the typed text is dropped. Otherwise it is searched for in the page
		// unchanged, with no trimming.
		if (activity.currentTab != null) {
			activity.currentTab.findInPage(text);
		}
	}
}
