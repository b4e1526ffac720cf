/*
 * Handles the editor action key of the address field: on a matching action it hides the keyboard,
 * passes the field text to onSearchSubmit and moves focus to the current tab.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class GreenUrlEditorActionListener implements TextView.OnEditorActionListener {
    final SMWebBroMainActivityGreen activity;

    GreenUrlEditorActionListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
        // The five IME action ids are tested first, so event, which can be null for editor
        // actions, is only read when none of them match.
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || event.getAction() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.urlField.getWindowToken(), 0);
            activity.onSearchSubmit(activity.urlField.getText().toString());
            if (activity.currentTab != null) {
                activity.currentTab.requestFocus();
            }
            // true tells the field the action was consumed; false leaves other actions to its
            // default handling.
            return true;
        }
        return false;
    }
}
