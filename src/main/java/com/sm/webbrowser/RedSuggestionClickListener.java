/*
 * Handles a tap on an address-field suggestion row. It reads the row's url and title text views
 * and loads the chosen text through the activity's searchTheWeb. Then it hides the keyboard and
 * gives focus back to the current tab. The rows come from SearchSuggestAdapter, whose url view
 * holds the address and whose title view holds the page title or the typed query.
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

/**
 * Suggestion row click: loads the chosen entry and moves focus from the URL field to the page.
 */
final class RedSuggestionClickListener implements AdapterView.OnItemClickListener {
    final SMWebBroMainActivityRed activity;
    private final AutoCompleteTextView urlView;

    RedSuggestionClickListener(
            SMWebBroMainActivityRed activity,
            AutoCompleteTextView urlView) {
        this.activity = activity;
        this.urlView = urlView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null anywhere in this block, such as a row without these views, is logged and the
        // click is dropped.
        try {
            // R.id.url is the row's address line. For the search row it holds the prefixed label.
            TextView textView = (TextView) view.findViewById(R.id.url);
            String url = textView.getText().toString();
            // Rows whose url text starts with the suggestion prefix search their title text
            // instead, and the URL field is left unchanged.
            if (url.startsWith(activity.context.getString(R.string.suggestion))) {
                // On the search row, SearchSuggestAdapter puts the bare typed query in the title
                // view, so the query is loaded and not the prefixed label.
                url = ((TextView) view.findViewById(R.id.title)).getText().toString();
            } else {
                // Ordinary rows first show their address in the URL field, then it is loaded.
                urlView.setText(url);
            }
            activity.searchTheWeb(url);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(urlView.getWindowToken(), 0);
            if (activity.currentTab != null)
                activity.currentTab.restoreView();
        } catch (NullPointerException e) {
            Log.e("Browser Error: ", "NullPointerException on item click");
        }
    }
}
