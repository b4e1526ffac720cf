/*
 * Writes the state of a settings checkbox to the "AdsRem" boolean on every change, committing at
 * once through the settings activity's shared preference editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

final class AdsRemovedCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final SettingsActivityGreen settings;

	AdsRemovedCheckedListener(SettingsActivityGreen mySettings) {

		settings = mySettings;

	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		settings.prefsEditor.putBoolean("AdsRem", isChecked);
		settings.prefsEditor.commit();

	}

}
