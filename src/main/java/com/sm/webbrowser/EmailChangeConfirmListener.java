/*
 * Checks an email change typed into the owner's three fields against the address stored under
 * AppSettings.emailKey, and stores the new address only when every check passes. The checks run in
 * order: the old address must match the stored one, the new address must equal the confirmation,
 * and the new address must pass SecuritySetupPagerAdapter.isValidEmail. The first failure shows a
 * long toast and leaves the dialog open.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.lanritor.view.SecuritySetupPagerAdapter;
import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the onClick listener interface to confirm the email change
 */
final class EmailChangeConfirmListener implements View.OnClickListener {
    final SettingsActivityRed owner;
    private final Dialog dialog;

    EmailChangeConfirmListener(final SettingsActivityRed owner,
                               final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {

        // SettingsActivityRed.clearDialogShowing is called on every click before any check,
        // whatever the outcome.
        SettingsActivityRed.clearDialogShowing(owner);
        // With no stored email the default is empty, so only an empty old-email field can match.
        final String emailFetched = PreferenceHelper.getPreference(
                AppSettings.emailKey,
                owner.getApplicationContext(),
                "");//fetch the Email saved in the preference
        // The fields have password ids but hold the old, new and confirmation emails here.
        final String oldEmail = owner.oldEmailEdit.getText().toString();
        final String newEmail = owner.newEmailEdit.getText().toString();
        final String confirmEmail = owner.confirmEmailEdit.getText().toString();

        if (emailFetched.equalsIgnoreCase(oldEmail)) { //if the old email matches the saved one
            if (newEmail.equalsIgnoreCase(confirmEmail)) {
                if (SecuritySetupPagerAdapter.isValidEmail(newEmail)) {
                    PreferenceHelper.setPreference(AppSettings.emailKey,
                            newEmail, owner.getApplicationContext());
                    Toast.makeText(owner.getApplicationContext()
                            , owner.getString(R.string.emailchangesuccess), Toast.LENGTH_LONG).show();
                    // The dialog is dismissed only on success, so each failure branch keeps it
                    // open for another try.
                    dialog.dismiss();
                } else {
                    Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.please_write_valid_email)
                            , Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.oldeandnewemailmatch)
                        , Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.oldemailnotmatch)
                    , Toast.LENGTH_LONG).show();
        }
    }
}
