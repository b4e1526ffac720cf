/*
 * Checks the title and URL typed into an AddSiteFragment when its button is clicked. If both pass
 * and the URL is not already in the grid, it adds the site to the current mode's main activity and
 * to SessionStore, then closes AddSiteMainActivity. The checks run in a fixed order: title length,
 * then URL pattern, then duplicate. The first failure shows a dialog and stops. It reads the
 * fragment's input fields and store, so the fragment's onCreateView must have run before any
 * click.
 */
package com.sm.adnewsites;

import android.util.Patterns;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.DialogHelper;
import com.sm.webbrowser.GridItem;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SimpleRecord;

final class AddSiteClickListener
    implements android.view.View.OnClickListener
{

    AddSiteClickListener(AddSiteFragment addSiteFragment)
    {
        fragment = addSiteFragment;
    }

    public final void onClick(View view)
    {
        String title = fragment.titleInput.getText().toString();
        String url = fragment.urlInput.getText().toString();
        // Titles need at least three characters: "ab" shows the titlelongwarning dialog, while
        // "abc" passes on to the URL check.
        if (title.length() > 2)
        {
            // matches() requires Patterns.WEB_URL to cover the whole string, so text with extra
            // characters around a URL is rejected as invalid.
            if (Patterns.WEB_URL.matcher(url).matches())
            {
                // The duplicate test compares against the links held in the active mode's grid
                // list, ignoring case.
                if (!AddSiteFragment.isUrlAdded(url))
                {
                  // The site is recorded three times: in the grid adapter, in the main activity
                  // of the current mode and in SessionStore.
                  SiteItem item = new SiteItem();
                    
                    
                    item.iconUrl = "defaultsite.png";
                    item.name = title;
                    item.url = url;
                    SimpleRecord bookmark = new SimpleRecord();
                    bookmark.icon ="defaultsite.png";
                    bookmark.title = title;
                    bookmark.link = url;
                    // bookmark.id is assigned only after the grid and session calls below, once
                    // SessionStore.addSite returns.
                    GridItem gridItem = new GridItem(null,title,bookmark,"");
                    // protectionEnabled picks which main activity receives the site, and each
                    // branch goes through that activity's static instance, which must be set.
                    if (SMWebBroMainActivityRed.protectionEnabled) {
                        SMWebBroMainActivityRed.activeInstance.siteAdapter.addItem(gridItem);
                        SMWebBroMainActivityRed.activeInstance.addSavedSession(bookmark);
                    } else {
                        SMWebBroMainActivityGreen.currentActivity.siteIconAdapter.addItem(gridItem);
                        SMWebBroMainActivityGreen.currentActivity.addSavedSession(bookmark);
                    }
                     bookmark.id = fragment.siteStore.addSite(item);
                     // The add screen closes only on success; every failure leaves it open behind
                     // a dialog.
                     AddSiteMainActivity.instance.finish();
                }
                else
                {
                    DialogHelper.showDialog(
                            fragment.getString(R.string.app_name),
                            fragment.getString(R.string.allready_added),
                            fragment.getString(R.string.menu_cancel),
                            AddSiteMainActivity.instance);

                }
            }
            else
            {
                DialogHelper.showDialog(
                        fragment.getString(R.string.app_name),
                        fragment.getString(R.string.invalidURL),
                        fragment.getString(R.string.menu_cancel),
                        AddSiteMainActivity.instance);
            }
        }
        else
        {
            DialogHelper.showDialog(
                    fragment.getString(R.string.app_name),
                    fragment.getString(R.string.titlelongwarning),
                    fragment.getString(R.string.menu_cancel),
                    AddSiteMainActivity.instance);
        }
    }

    /**
     * Supplies the inputs and the SessionStore that onClick reads.
     */
    final AddSiteFragment fragment;
}
