/*
 * Sends a tap on the start-page grid either to a page load or to the add-site screen. Every tap
 * first marks the load as user input and hides the keyboard. The position then picks a built-in
 * site from siteItems, the add-site screen, or a saved record from the activity's savedSessions.
 * Last, the current tab, if there is one, takes focus back.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.sm.adnewsites.AddSiteMainActivity;

/**
 * Grid click handler. Positions below gridItemCount are built-in sites, the last position adds
 * a site, and the rest map to savedSessions.
 */
final class RedSiteClickListener implements AdapterView.OnItemClickListener {
    /**
     * The screen whose grid, URL field, tab and saved records this listener reads; it is set once,
     * in the constructor.
     */
    final SMWebBroMainActivityRed activity;

    RedSiteClickListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set on every grid click, before any navigation starts.
        BrowserTab.fromUserInput = true;
        // The keyboard is hidden through the URL field's window token, whichever grid item was
        // tapped.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.enterUrl.getWindowToken(), 0);
        SMWebBroMainActivityRed.printLog("Click On Item 1 "+position);
        // The built-in check runs first, so an index below gridItemCount never reaches the
        // add-site branch.
        if(position<SMWebBroMainActivityGreen.gridItemCount){
            // Built-in items carry their SimpleRecord in source, and that record's link is what
            // gets loaded.
            SimpleRecord sretrievedSession = SMWebBroMainActivityRed.siteItems.get(position).source;
            activity.searchTheWeb(sretrievedSession.link);
        }else if(position == SMWebBroMainActivityRed.siteItems.size()-1){
            // The last grid item opens the screen for adding a new site
            SMWebBroMainActivityRed.printLog("Click On Item 2 "+position);
            activity.startActivity(new Intent(activity.context, AddSiteMainActivity.class));
        }
        else{
            SMWebBroMainActivityRed.printLog("Click On Item 3 ");
            // Any exception, such as an index past savedSessions, is ignored, and the click falls
            // through to refocusing.
            try {
                // Saved sessions come after the built-ins: with gridItemCount 8, grid position
                // 10 reads savedSessions index 2.
                int p = position-SMWebBroMainActivityGreen.gridItemCount;
                SMWebBroMainActivityRed.printLog("Click On Item 4 "+p);
                // The record comes from the activity's savedSessions list, not from the tapped
                // grid item.
                SimpleRecord retrievedSession = activity.savedSessions.get(p);
                SMWebBroMainActivityRed.printLog("Click On Item 5 "+retrievedSession);
                activity.searchTheWeb(retrievedSession.link);
            } catch (Exception e) {
            }
        }
        // Focus moves to the page only when a tab exists.
        if (activity.currentTab != null)
            activity.currentTab.restoreView();
    }
}
