/*
 * Closes the rate prompt dialog and sets dontshowagain to true in the given editor, committing
 * right away so the flag is stored by the time the click returns.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class RatePromptDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    RatePromptDismissListener(final Dialog dialog,
                              final SharedPreferences.Editor editor) {
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
        editor.putBoolean("dontshowagain", true);
        editor.commit();

    }
}
