/*
 * Shows a yes/no confirmation dialog when the clear-cookies setting is clicked. Yes hands control
 * to ClearCookiesConfirmListener, which clears cookies on a new thread; No goes to
 * CancelCookiesDialogListener, which does nothing. Each listener receives this object, so the
 * background task can reach the settings activity through it.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class ClearCookiesClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    ClearCookiesClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Build a dialog
        AlertDialog.Builder b = new AlertDialog.Builder(settings);

        // Set its title
        b.setTitle(settings.getResources().getString(

                R.string.clear_cookies));

        // Set the message
        b.setMessage(

        settings.getResources().getString(

        R.string.dialog_cookies)).setPositiveButton(

        settings.getResources().getString(

                R.string.menu_yes),
                new ClearCookiesConfirmListener(this)).setNegativeButton(settings

                .getResources().getString(
                        R.string.menu_no),
                new CancelCookiesDialogListener(this)).show();

    }

}
