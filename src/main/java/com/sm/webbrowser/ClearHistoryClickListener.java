/*
 * Shows a yes/no confirmation dialog when the clear-history setting is clicked. Yes hands control
 * to ClearHistoryConfirmListener, which clears web data on a new thread; No goes to
 * CancelHistoryDialogListener, which does nothing. Each listener receives this object, so the
 * background task can reach the settings activity through it.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class ClearHistoryClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    ClearHistoryClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Build a dialog
        AlertDialog.Builder b = new AlertDialog.Builder(settings);

        // Set its title
        b.setTitle(settings.getResources().getString(

                R.string.history));

        // Set the message
        b.setMessage(

                settings.getResources().getString(

                        R.string.dialog_history)).setPositiveButton(

                settings.getResources().getString(

                        R.string.menu_yes),
                new ClearHistoryConfirmListener(this)).setNegativeButton(settings

                        .getResources().getString(
                                R.string.menu_no),
                new CancelHistoryDialogListener(this)).show();

    }

}
