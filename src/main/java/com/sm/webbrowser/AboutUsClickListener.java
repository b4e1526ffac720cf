/*
 * Click handler that looks up the installed package's version name and shows it after the app name
 * in an OK-only dialog owned by the given activity.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

/**
 * Shows the app's name and version in a dialog; the about row of both settings screens.
 */
final class AboutUsClickListener implements View.OnClickListener {
    final Activity owner;

    AboutUsClickListener(final Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // The version stays empty when the package lookup fails, so the message then ends in " v"
        // with no number after it.
        String appVersion = "";
        try {
            appVersion = owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(owner).setTitle(R.string.app_name)
                .setMessage(owner.getString(R.string.app_name) + " v" + appVersion)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
