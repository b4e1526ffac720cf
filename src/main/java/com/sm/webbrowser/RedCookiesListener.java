/*
 * Saves the cookies check box state under the key cookies in the owner's preference editor and
 * commits on each change, so the stored value follows the box.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

/**
 * Implements the OnCheckedChangeListener interface to handle the
 * cookies check box events.
 */
final class RedCookiesListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedCookiesListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        owner.prefsEditor.putBoolean("cookies", isChecked);
        owner.prefsEditor.commit();
    }
}
