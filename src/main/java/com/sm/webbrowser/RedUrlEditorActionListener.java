/*
 * Submits the address field when the keyboard's action key is pressed. It hides the keyboard,
 * loads the field's text through the activity's searchTheWeb and gives focus back to the current
 * tab. Any other action is left to the editor.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Editor action handler for the URL field. Go, Done, Next, Send and Search all submit the typed
 * text.
 */
final class RedUrlEditorActionListener implements TextView.OnEditorActionListener {
    final SMWebBroMainActivityRed activity;

    RedUrlEditorActionListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The listed ids are tested first, so event is read only when none of them match.
        if (actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                event.getAction() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.enterUrl.getWindowToken(), 0);
            // The whole field text is passed as typed, without trimming.
            activity.searchTheWeb(activity.enterUrl.getText().toString());
            if (activity.currentTab != null)
                activity.currentTab.restoreView();
            // Returning true tells the editor that the action was handled.
            return true;
        } else {
            // Returning false lets the editor apply its default handling for the action.
            return false;
        }
    }
}
