/*
 * Reads and writes string values in the app's default shared preferences.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

	/**
	 * Returns defaultValue when the key is absent. It returns null if reading fails, for example
	 * when the key holds a non-string value and getString throws.
	 */
	public static String getPreference(String key, Context context,String defaultValue) {
		String sv = null;
		try {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);

			sv =prefs.getString(key, defaultValue);


		}catch (Exception e){
			e.printStackTrace();
		}

		return sv;

	}

	public static void setPreference(String key, String value, Context context) {

		// Create the pref editor
		SharedPreferences.Editor ed =
				PreferenceManager.getDefaultSharedPreferences(context).edit();

		// Put the value
		ed.putString(key, value );

		// Save it permanatly
		ed.commit();
	}


 

}
