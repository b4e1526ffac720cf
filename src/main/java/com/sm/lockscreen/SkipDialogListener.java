/*
 * Positive-button handler for EmailFragment's skip dialog: it closes the dialog and opens
 * SMWebBroMainActivityRed without storing any email. Unlike the save path, it does not finish the
 * host activity.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

import com.sm.webbrowser.SMWebBroMainActivityRed;

final class SkipDialogListener implements android.content.DialogInterface.OnClickListener {
    final EmailFragment owner;

    SkipDialogListener(EmailFragment emailfragment) {
        owner = emailfragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // The static flag is set before startActivity, so SMWebBroMainActivityRed already sees it
        // as true when it starts.
        SMWebBroMainActivityRed.directResume = true;
        Intent intent = new Intent(owner.getActivity(),
                SMWebBroMainActivityRed.class);
        owner.startActivity(intent);
    }
}
