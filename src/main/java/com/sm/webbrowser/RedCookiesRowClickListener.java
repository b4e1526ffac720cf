/*
 * Lets a tap anywhere on the cookies row toggle its checkbox, as if the box itself were tapped.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedCookiesRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedCookiesRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * A click inverts cookiesCheckBox. Any change listener on it then stores the value.
     */
    @Override
    public final void onClick(final View view) {
        // Inverting always changes the value, so the checkbox's listener always fires.
        owner.cookiesCheckBox.setChecked(!owner.cookiesCheckBox.isChecked());
    }
}
