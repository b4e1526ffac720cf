/*
 * Handles a tap on a suggested site. It adds the site as a home-grid shortcut and a saved session
 * unless a shortcut with the same title already exists. SMWebBroMainActivityRed.protectionEnabled
 * decides the target. When true, the Red activity's siteItems and siteAdapter are used. Otherwise
 * the Green activity's siteShortcuts and siteIconAdapter are used.
 */
package com.sm.adnewsites;

import android.view.View;
import android.widget.ExpandableListView;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.DialogHelper;
import com.sm.webbrowser.GridItem;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SimpleRecord;

final class SiteClickListener implements ExpandableListView.OnChildClickListener {

    final AddSitesFragment owner;

    SiteClickListener(AddSitesFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child positions are mapped to sites through the fragment's adapter.
        SiteItem item = (SiteItem) (owner.adapter.getChildItem(groupPosition, childPosition));
        boolean isDup = false;
        // Check whether a shortcut with the same title already exists
        if (SMWebBroMainActivityRed.protectionEnabled == true) {
            if (SMWebBroMainActivityRed.siteItems != null) {
                int size = SMWebBroMainActivityRed.siteItems.size();
                for (int i = 0; i < size; i++) {
                    GridItem gItem = (GridItem) SMWebBroMainActivityRed.siteItems.get(i);
                    if (gItem.getTitle().equalsIgnoreCase(item.name)) {
                        isDup = true;
                        break;
                    }
                }
            }
        } else {
            if (SMWebBroMainActivityGreen.siteShortcuts != null) {
                int size = SMWebBroMainActivityGreen.siteShortcuts.size();
                for (int i = 0; i < size; i++) {
                    GridItem gItem = (GridItem) SMWebBroMainActivityGreen.siteShortcuts.get(i);
                    if (gItem.getTitle().equalsIgnoreCase(item.name)) {
                        isDup = true;
                        break;
                    }
                }
            }
        }

        if (isDup == false) {
            SimpleRecord rec = new SimpleRecord();
            // Without a loaded bitmap, the grid item gets no image and the record carries the icon
            // URL. With a bitmap, the image goes into the grid item and rec.icon stays unset.
            if (item.icon == null) {
                rec.icon = item.iconUrl;
                rec.title = item.name;
                rec.link = item.url;
                GridItem gItem = new GridItem(null, item.name, rec, "");
                if (SMWebBroMainActivityRed.protectionEnabled == true) {
                    SMWebBroMainActivityRed.activeInstance.siteAdapter.addItem(gItem);
                    SMWebBroMainActivityRed.activeInstance.addSavedSession(rec);
                } else {
                    SMWebBroMainActivityGreen.currentActivity.siteIconAdapter.addItem(gItem);
                    SMWebBroMainActivityGreen.currentActivity.addSavedSession(rec);
                }
            } else {
                GridItem gItem = new GridItem(item.icon, item.name, rec, "");
                if (SMWebBroMainActivityRed.protectionEnabled == true) {
                    SMWebBroMainActivityRed.activeInstance.siteAdapter.addItem(gItem);
                } else {
                    SMWebBroMainActivityGreen.currentActivity.siteIconAdapter.addItem(gItem);
                }
                rec.title = item.name;
                rec.link = item.url;
                if (SMWebBroMainActivityRed.protectionEnabled == true) {
                    SMWebBroMainActivityRed.activeInstance.addSavedSession(rec);
                } else {
                    SMWebBroMainActivityGreen.currentActivity.addSavedSession(rec);
                }
            }

            // The store's id is set only after the record has been handed to addSavedSession; the
            // add screen then closes.
            rec.id = owner.siteStore.addSite(item);
            AddSiteMainActivity.instance.finish();
        } else {
            // A duplicate only shows an alert and leaves the screen open.
            DialogHelper.showAlert(owner.getString(R.string.app_name), owner.getString(R.string.allready_added), owner

                    .getString(R.string.menu_cancel), AddSiteMainActivity.instance);
        }
        // Returns false, so the list treats the click as not handled.
        return false;
    }
}
