/*
 * Runs the catalogue version check off the UI thread. It reads the server version and compares it
 * with the saved one; when the server's is higher, it downloads the catalogue over the local copy,
 * stores the new version and reparses the data through loadSites(false).
 */
package com.sm.adnewsites;

import android.content.Context;
import android.os.AsyncTask;

import com.sm.ads.AdConstants;

final class ServerCheckTask extends AsyncTask {

    /**
     * Supplies the local file name and receives the reparse.
     */
    final AddSitesFragment owner;

    @Override
    protected final Object doInBackground(Object[] params) {
        return checkServerVersion((String[]) params);
    }

    ServerCheckTask(AddSitesFragment fragment) {
        super();
        this.owner = fragment;
    }

    private Void checkServerVersion(String[] args) {
        try {
            try {
                int serverVersion, savedVersion;
                System.out.println("ads_v2 inside AsyncTask");
                serverVersion = AddSitesFragment.toInt(AddSitesFragment.fetchServerVersion(args[0]));
                savedVersion = AddSitesFragment.getSavedVersion(AddSiteMainActivity.instance.getApplicationContext());
                // For example, server 5 against saved 3 downloads the file and saves 5. Server 3,
                // or an unreadable reply (0), does nothing, and equal versions also skip the
                // download.
                if (serverVersion > savedVersion) {
                    System.out.println("ads_v2 load new from server");
                    AddSitesFragment.updateJsonFromServer(AdConstants.addSitesUrl, owner.fileName, AddSiteMainActivity.instance.getApplicationContext());
                    AddSiteMainActivity.instance.getSharedPreferences("bro_add_site", Context.MODE_PRIVATE).edit().putInt("version", serverVersion).commit();
                    owner.loadSites(false);
                } else {
                    System.out.println("ads_v2 from asset");
                }
            } catch (Exception ex) {
                System.out.println("ads_v2 doInBackground Exception " + ex);
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
