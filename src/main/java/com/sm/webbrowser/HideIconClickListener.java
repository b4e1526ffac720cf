/*
 * Click listener for HideIconHelp: a non-null isAbleToHide calls HideIconHelp.hideAppIcon.
 * Otherwise it shows an alert with the app name, the hideiconsecoundalert text and a cancel
 * button.
 */
package com.sm.webbrowser;

import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class HideIconClickListener implements View.OnClickListener {
	final HideIconHelp owner;
	HideIconClickListener(HideIconHelp help) {
		owner = help;
	}
	public final void onClick(View view) {
		if(owner.isAbleToHide != null)  {
			HideIconHelp.hideAppIcon(owner);
		} else {
			DialogHelper.showAlertDialog(owner.getString(R.string.app_name), owner.getString(R.string.hideiconsecoundalert), owner.getString(R.string.menu_cancel), owner);
		}
	}
}
