package com.sm.webbrowser;

import android.content.DialogInterface;

final class RedHistoryNewTabListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    RedHistoryNewTabListener(SMWebBroMainActivityRed browserActivity, String url1) {
        activity = browserActivity;
        url = url1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.newTab(url, 2);
    }
}
