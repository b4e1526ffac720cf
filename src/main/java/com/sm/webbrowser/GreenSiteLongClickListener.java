/*
 * Long-press handler for the site grid that offers deletion: for cells at or past gridItemCount
 * that have a source record, it shows a confirm dialog wired to GreenSiteDeleteListener and
 * GreenSiteDeleteCancelListener.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sm.hidden.webbrowser.android.R;

final class GreenSiteLongClickListener implements AdapterView.OnItemLongClickListener {
    final SMWebBroMainActivityGreen activity;

    GreenSiteLongClickListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapter, View view,
                                         int position, long id) {
        GridItem item = SMWebBroMainActivityGreen.siteShortcuts.get(position);

        // Shortcut cells below gridItemCount and cells whose source is null get no dialog but
        // still count as handled.
        if ((item.source != null) && (position >= SMWebBroMainActivityGreen.gridItemCount)) {
            AlertDialog.Builder bookMarkAlertDialogBuilder;
            bookMarkAlertDialogBuilder = new AlertDialog.Builder(activity);
            // setCancelable(false) means back or an outside tap cannot close the dialog; only its
            // two buttons do.
            bookMarkAlertDialogBuilder
                    .setMessage(
                            activity.getString(R.string.deleteFileAlertQ))
                    .setCancelable(false)
                    .setPositiveButton(activity
                                    .getString(R.string.menu_ok),
                            new GreenSiteDeleteListener(this, item))
                    .setNegativeButton(activity
                                    .getString(R.string.menu_no),
                            new GreenSiteDeleteCancelListener(this));
            AlertDialog bookMarkAlertDialog = bookMarkAlertDialogBuilder
                    .create();
            bookMarkAlertDialog.show();
        }

        // true marks every long press as consumed, even without a dialog, so no item click follows
        // it.
        return true;
    }
}
