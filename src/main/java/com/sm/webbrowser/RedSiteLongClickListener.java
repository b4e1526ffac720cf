/*
 * Turns a long press on the start-page grid into a delete confirmation for user-added sites. It
 * reads the pressed item from siteItems and, if the item qualifies, builds a dialog. The OK button
 * hands the item to RedSiteDeleteListener and the No button uses RedSiteDeleteCancelListener. Both
 * are linked back to this listener so they can reach the activity.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sm.hidden.webbrowser.android.R;

/**
 * A long press on a grid item asks whether to delete it. The press is always consumed, even when
 * no dialog appears.
 */
final class RedSiteLongClickListener implements AdapterView.OnItemLongClickListener {
    final SMWebBroMainActivityRed activity;

    RedSiteLongClickListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // siteItems is read at the pressed position, so a position outside the list throws here.
        final GridItem m = SMWebBroMainActivityRed.siteItems.get(position);
        // Only items past index 6 that have a source record can be deleted. Earlier positions
        // never show the dialog.
        if(m.source!=null && position>6) {
            // The dialog is not cancelable, so it closes only through the OK or No button.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage(activity.getString(R.string.deleteFileAlertQ))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.menu_ok), new RedSiteDeleteListener(
                            RedSiteLongClickListener.this, m))
                    .setNegativeButton(activity.getString(R.string.menu_no), new RedSiteDeleteCancelListener(
                            RedSiteLongClickListener.this));
            dialog.create().show();
        }
        // Returning true keeps the ordinary item click from also firing after the long press.
        return true;
    }
}
