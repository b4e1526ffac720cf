/*
 * Opens the store details page for this package, closes the rating dialog and sets dontshowagain
 * through the editor shared with AppRater, so later checks skip the prompt.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

final class RateNowClickListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    RateNowClickListener(Context context2, Dialog dialog2,
                         SharedPreferences.Editor edit) {

        context = context2;
        dialog = dialog2;
        editor = edit;

    }

    @Override
    public final void onClick(View v) {

        // If no app handles the market URI, startActivity throws ActivityNotFoundException, and
        // the dismiss and flag below are skipped.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + AppRater.packageName)));
        dialog.dismiss();
        editor.putBoolean("dontshowagain", true);
        editor.commit();

    }
}
