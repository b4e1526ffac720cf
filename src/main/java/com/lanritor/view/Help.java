/*
 * Hosts the introduction fragment as the whole content of the screen, and keeps the static
 * openedFromHelp flag true for exactly as long as this activity lives, from onCreate to onDestroy.
 */
package com.lanritor.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the introduction pages again from the settings, without the "Enter" button.
 */
public class Help extends FragmentActivity {
	public static boolean openedFromHelp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openedFromHelp = true;
		// The fragment is added only on a fresh start. After a recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new SecuritySetupFragment()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		openedFromHelp = false;
		super.onDestroy();
	}
}
