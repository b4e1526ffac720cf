/*
 * Opens a single-choice dialog of R.array.text_size entries with the stored size preselected.
 * Picking and confirming are handled by RedTextSizeChoiceListener and RedTextSizeOkListener, and
 * both receive this instance.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the onClick listener interface to create the text size dialog
 */
final class TextSizeDialogListener implements View.OnClickListener {
    final SettingsActivityRed owner;

    TextSizeDialogListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle(owner.getResources()
                .getString(R.string.title_text_size));
        // textsize is stored 1-based while the list index is 0-based, so the default 3 preselects
        // index 2, the third entry.
        builder.setSingleChoiceItems(R.array.text_size,
                owner.prefs.getInt(
                        "textsize",
                        3) - 1,
                new RedTextSizeChoiceListener(this));
        builder.setNeutralButton(
                owner.getResources().getString(R.string.menu_ok),
                new RedTextSizeOkListener(this));
        builder.show();
    }
}
