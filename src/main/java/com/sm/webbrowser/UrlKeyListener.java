/*
 * Turns Enter in the address field into a search or navigation: the soft keyboard is hidden, the
 * field's text goes to searchTheWeb, and the current tab's view is restored if a tab exists.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UrlKeyListener implements View.OnKeyListener {
    final SMWebBroMainActivityRed activity;

    UrlKeyListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // The key-up half of Enter is consumed without acting, so one press triggers a
                // single search.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.enterUrl.getWindowToken(), 0);
                activity.searchTheWeb(activity.enterUrl.getText().toString());
                if (activity.currentTab != null)
                    activity.currentTab.restoreView();
                handled = true;
                break;
        }
        // Other keys return false so the field still handles normal typing.
        return handled;
    }
}
