/*
 * Handles a tap on an address-field suggestion row: it chooses the text to load from the row's
 * views, submits it with onSearchSubmit, hides the keyboard and gives focus to the current tab.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

final class GreenSuggestionClickListener implements AdapterView.OnItemClickListener {
    final SMWebBroMainActivityGreen activity;
    private final AutoCompleteTextView urlField;

    GreenSuggestionClickListener(SMWebBroMainActivityGreen browserActivity,
                                       AutoCompleteTextView urlField) {
        activity = browserActivity;
        this.urlField = urlField;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {

        // Only NullPointerException is caught, for example from a row without an R.id.url view; it
        // is logged and the remaining steps are skipped.
        try {
            TextView textView = (TextView) view
                    .findViewById(R.id.url);
            String url = textView.getText().toString();
            // A row whose url text starts with the R.string.suggestion text submits its title text
            // instead and leaves the address field as typed; any other row copies its url into the
            // field first.
            if (url.startsWith(activity.context.getString(R.string.suggestion))) {
                textView = (TextView) view.findViewById(R.id.title);
                url = textView.getText().toString();
            } else {
                urlField.setText(url);
            }
            activity.onSearchSubmit(url);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(urlField.getWindowToken(), 0);
            if (activity.currentTab != null) {
                activity.currentTab.requestFocus();
            }
        } catch (NullPointerException e) {
            Log.e("Browser Error: ", "NullPointerException on item click");
        }

    }
}
