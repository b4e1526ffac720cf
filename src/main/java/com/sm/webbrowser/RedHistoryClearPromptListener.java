/*
 * Builds and shows a fresh yes/no dialog each time the view is clicked. Yes hands off to
 * HistoryClearConfirmListener, which starts a new thread running the owner's clearWebData; no
 * closes the dialog with nothing done.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the OnClickListener interface to handle a user's request to
 * clear the history.
 */
final class RedHistoryClearPromptListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    RedHistoryClearPromptListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(
                owner);
        alert.setTitle(owner.getResources().getString(
                R.string.history));
        alert.setMessage(owner.getResources().getString(
                R.string.dialog_history));

        // This instance is passed on so that HistoryClearTask can reach the owner through
        // clearHistoryPrompt.owner.
        alert.setPositiveButton(owner.getResources().getString(
                R.string.menu_yes), new HistoryClearConfirmListener(this));

        alert.setNegativeButton(owner.getResources()
                .getString(R.string.menu_no), new HistoryClearCancelListener(this));

        alert.show();
    }
}
