/*
 * Help screen for hiding the launcher icon: onCreate loads preferences and wires the two buttons,
 * and hideAppIcon records the hidden state in the "settings" preferences and turns off the
 * launcher entry.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.lanritor.view.Introduction;
import com.sm.hidden.webbrowser.android.R;

public class HideIconHelp extends Activity {
	private SharedPreferences prefs;
	String isAbleToHide;
	SharedPreferences.Editor prefsEditor;
	String savedPassword;

	// Disables the launcher entry and records the hidden state.
	static void hideAppIcon(HideIconHelp help) {
		// Writes happen in order and are each committed; any exception is swallowed, so steps
		// after a failure, including the toast and finish, are skipped.
		try {
			help.prefsEditor.putBoolean("hideappicon", true);
			help.prefsEditor.commit();
			// DONT_KILL_APP keeps the running process alive while the Introduction component is
			// disabled.
			help.getPackageManager().setComponentEnabledSetting(
					new ComponentName(help.getApplicationContext(), Introduction.class),
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			help.prefsEditor.putString("apphideunhidestatus", "HIDE");
			help.prefsEditor.commit();
			Toast.makeText(help.getApplicationContext(), help.getString(R.string.iconhidesuccess),
					Toast.LENGTH_LONG).show();
			help.finish();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidehelp);
		// A missing "isAbleTohide" preference comes back as null.
		isAbleToHide = PreferenceHelper.getPreference("isAbleTohide", this,
				null);
		Button tryItButton = findViewById(R.id.tryit);
		Button hideIconButton = findViewById(R.id.hideicon);
		prefs = this.getSharedPreferences("settings", Context.MODE_PRIVATE);

		prefsEditor = prefs.edit();
		savedPassword = PreferenceHelper
				.getPreference( AppSettings.passwordKey, getApplicationContext(), "");

		tryItButton.setOnClickListener(new TryItClickListener(this));
		hideIconButton.setOnClickListener(new HideIconClickListener(this));

	}

	@Override
	protected void onResume() {
		// Re-read on every resume so a value changed on another screen is picked up.
		isAbleToHide = PreferenceHelper.getPreference("isAbleTohide", this,
				null);
		super.onResume();
	}

}
