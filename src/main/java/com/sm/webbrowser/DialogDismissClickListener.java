/*
 * Closes the dialog given at construction when the view is clicked; the stored owner reference is
 * never read by the click.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final SettingsActivityRed owner;
    DialogDismissClickListener(final SettingsActivityRed owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
