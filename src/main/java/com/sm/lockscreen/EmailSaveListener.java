/*
 * Click handler for EmailFragment's save button, with three outcomes. An empty field opens the
 * skip dialog. A valid address is stored under AppSettings.emailKey, shows a hint toast, sets
 * SMWebBroMainActivityGreen.showHintOnStart, starts SendInfoTask, opens SMWebBroMainActivityGreen
 * with caller "LoginScreen" and finishes the host activity. Any other text shows a format-error
 * toast.
 */
package com.sm.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.SMWebBroMainActivityGreen;

final class EmailSaveListener implements android.view.View.OnClickListener {
    final EmailFragment owner;

    EmailSaveListener(EmailFragment emailfragment) {
        owner = emailfragment;
    }

    @Override
    public final void onClick(View view) {
        // The text is stored on the owner before branching, because SendInfoTask later reads
        // enteredEmail from there on its background thread.
        owner.enteredEmail = owner.emailField.getText().toString();
        if (owner.enteredEmail.length() == 0) {
            owner.showSkipDialog();
        } else if (EmailFragment.isValidEmail(owner.enteredEmail)) {
            EmailFragment.savePref(AppSettings.emailKey, owner.enteredEmail, owner.getActivity());
            Toast.makeText(owner.getActivity(),
                    owner.getString(R.string.hidden_hint1), Toast.LENGTH_SHORT)
                    .show();
            // The static flag is set before startActivity, so it is already true when the green
            // activity starts.
            SMWebBroMainActivityGreen.showHintOnStart = true;
            (new SendInfoTask(owner)).execute(new Void[0]);
            Intent i = new Intent(owner.getActivity(),
                    SMWebBroMainActivityGreen.class);
            i.putExtra("caller", "LoginScreen");
            owner.startActivity(i);
            owner.getActivity().finish();
        } else if (!EmailFragment.isValidEmail(owner.enteredEmail)) {
            Toast.makeText(owner.getActivity(), "Email address format error",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
