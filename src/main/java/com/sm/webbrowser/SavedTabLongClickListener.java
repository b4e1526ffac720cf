/*
 * On long click, reopens the URL stored under the preference key "saveUrl" in a new tab, shows a
 * toast, and clears the key.
 */
package com.sm.webbrowser;

import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class SavedTabLongClickListener implements View.OnLongClickListener {
    final SMWebBroMainActivityRed activity;

    SavedTabLongClickListener(SMWebBroMainActivityRed activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        String savedUrl = activity.sp.getString("saveUrl", null);
        if (savedUrl != null) {
            activity.newTab(savedUrl, 11);
            SMWebBroMainActivityRed.showToast(activity, activity.getString(R.string.deleted_tab));
        }
        // The key is cleared even when nothing was stored, so a saved URL can be reopened at most
        // once.
        activity.speditor.putString("saveUrl", null).apply();
        return true;
    }
}
