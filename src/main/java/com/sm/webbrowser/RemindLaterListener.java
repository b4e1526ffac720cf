/*
 * Closes the rating prompt after clearing its launch counter, so the counter kept in the apprater
 * preferences starts again from zero.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Handles the "remind me later" button of the rating prompt.
 */
final class RemindLaterListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;
    RemindLaterListener(final Context context, final Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Resets "launch_count" in the "apprater" file to 0, then closes the dialog. Other keys in
     * that file are left as they are.
     */
    @Override
    public final void onClick(final View v) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("apprater", Context.MODE_PRIVATE)
                .edit();
        editor.putLong("launch_count", 0);
        // commit writes synchronously, so the counter is stored before the dialog is dismissed.
        editor.commit();
        this.dialog.dismiss();
    }
}
