/*
 * Stores the javascript check box state under the preference key java and commits at each change,
 * so the setting is written before the callback returns.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the
 * javascript check box events.
 */
final class RedJavaListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedJavaListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("java", isChecked);
        owner.prefsEditor.commit();
    }
}
