/*
 * Inverts the owner's javascriptCheckBox when the given view is clicked. This listener writes no
 * preference itself; setChecked notifies the box's change listeners.
 */
package com.sm.webbrowser;

import android.view.View;

/**
 * Implements the OnClickListener interface to provide the Switch behaviour.
 */
final class RedJavascriptRowClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedJavascriptRowClickListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.javascriptCheckBox.setChecked(!owner.javascriptCheckBox.isChecked());
    }
}
