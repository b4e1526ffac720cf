/*
 * Handles a three-button dialog for an image link: positive opens the constructor's url in a new
 * tab, negative loads the activity's lastLinkUrl into the current tab, and neutral downloads
 * lastLinkUrl. Unlike ImageDownloadDialogListener, which decodes data URIs itself, every neutral
 * click here goes to DialogHelper.downloadFile.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

final class ImageDownloadListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    ImageDownloadListener(
            SMWebBroMainActivityRed activity,
            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.newTab(url, 6);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.currentTab.loadUrl(activity.lastLinkUrl);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // Downloads run only above Froyo; on older versions the neutral button does
                // nothing.
                if (activity.sdkVersion > Build.VERSION_CODES.FROYO) {
                    SMWebBroMainActivityRed.printLog("DownloadImage caller 2 downloadFile "+activity.lastLinkUrl);
                    DialogHelper.downloadFile(activity.activity, activity.lastLinkUrl, activity.currentTab.getUserAgent(), "attachment");
                }
                break;
            default:
                break;
        }
    }
}
