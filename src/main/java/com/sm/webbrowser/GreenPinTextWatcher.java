/*
 * Watches the address field and, while its text is longer than two characters, passes the whole
 * text to openHiddenModeIfPasswordMatches after each change.
 */
package com.sm.webbrowser;

import android.text.Editable;
import android.text.TextWatcher;

final class GreenPinTextWatcher implements TextWatcher {
    final SMWebBroMainActivityGreen activity;

    GreenPinTextWatcher(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start,
                                    int before, int count) {
        // The text is read from activity.urlField, not from s; for example, typing "ab" runs no
        // check, while "abc" runs it at the third character and again on every later edit.
        if (activity.urlField.getText().toString().length() > 2) {
            SMWebBroMainActivityGreen.openHiddenModeIfPasswordMatches(activity,
                    activity.urlField.getText().toString());
        }
    }
}
