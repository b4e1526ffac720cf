/*
 * Handles the normal-mode icon that Menufragment shows only while protection is on. It acts only
 * when protection is enabled and a red instance exists. It then restores green-mode cookies, calls
 * launchGreenMode, and calls h() on the red slidingMenu.
 */
package com.sm.mainscreen;

import android.util.Log;
import android.view.View;

import com.sm.webbrowser.SMWebBroMainActivityRed;

final class GreenModeClickListener implements View.OnClickListener {
	GreenModeClickListener(Menufragment option) {
		menu = option;
	}

	final Menufragment menu;

	@Override
	public final void onClick(View v) {
		if(SMWebBroMainActivityRed.protectionEnabled && SMWebBroMainActivityRed.activeInstance != null){
			Log.d("","YC :: call  setGreenModeCookie from menufragment");
			SMWebBroMainActivityRed.restoreGreenModeCookies(SMWebBroMainActivityRed.activeInstance.getApplicationContext());
			SMWebBroMainActivityRed.activeInstance.launchGreenMode();
			SMWebBroMainActivityRed.activeInstance.slidingMenu.h();
		}
	}
}
