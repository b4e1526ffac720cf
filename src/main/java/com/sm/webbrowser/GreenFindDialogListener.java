/*
 * Find-dialog button handler: it reads the text typed into the captured EditText and searches the
 * current tab's page for it with findInPage.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

final class GreenFindDialogListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityGreen activity;
    private final EditText inputField;

    GreenFindDialogListener(SMWebBroMainActivityGreen browserActivity, EditText input) {
        activity = browserActivity;
        inputField = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        String text = inputField.getText().toString();
        // With no current tab the click does nothing; an empty text is passed on unchanged.
        if (activity.currentTab != null) {
            activity.currentTab.findInPage(text);
        }
    }
}
