/*
 * Receives the system's device admin enable and disable callbacks and records the new state
 * through one helper, so both stores are always written together.
 */
package com.sm.webbrowser;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Device admin receiver behind the uninstall-prevention setting. Enabling and disabling admin
 * keep "DEVICEADMIN" ("settings") and "AdminPermission" (default prefs), which the settings
 * screens read, in step.
 */
public class SMDeviceAdminReceiver extends DeviceAdminReceiver {

	@Override
	public void onEnabled(Context context, Intent intent) {
		saveAdminState(context, true);
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		saveAdminState(context, false);
	}

	// A null AdminPermission makes the next toggle ask for admin rights again.
	private static void saveAdminState(Context context, boolean enabled) {
		SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		// commit writes the settings file synchronously, before the default preference is updated.
		editor.putBoolean("DEVICEADMIN", enabled);
		editor.commit();
		// "Enable" is stored when admin is on. Turning admin off stores null, not a false value.
		SettingsActivityRed.savePreference("AdminPermission", enabled ? "Enable" : null, context);
	}
}
