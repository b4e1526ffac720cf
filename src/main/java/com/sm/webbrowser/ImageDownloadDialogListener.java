/*
 * Handles the buttons of a dialog about an image link. Positive opens the constructor's url in a
 * new tab, negative loads the activity's lastLinkUrl into the current tab, and neutral saves that
 * image. A data:image URI is decoded and written straight to external storage under a numbered
 * file name, while any other URL goes to DialogHelper.downloadFile with the current tab's user
 * agent. The neutral path reads and rewrites activity.lastLinkUrl, so that shared field must hold
 * the pressed link when the click arrives.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

final class ImageDownloadDialogListener implements DialogInterface.OnClickListener {
    final SMWebBroMainActivityRed activity;
    private final String url;

    ImageDownloadDialogListener(
            SMWebBroMainActivityRed activity,
            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.newTab(url, 3);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.currentTab.loadUrl(activity.lastLinkUrl);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // Saving runs only on SDK versions newer than Froyo; on older ones the neutral
                // button does nothing.
                if (activity.sdkVersion > Build.VERSION_CODES.FROYO) {
                    SMWebBroMainActivityRed.printLog("DownloadImage caller 1 downloadFile "+activity.lastLinkUrl);
                    if(activity.lastLinkUrl.startsWith("data:image")){
                        // Inline image: strip the data URI header and write the decoded bytes to storage
                        try {
                            // The data URI header runs up to and including the first comma,
                            // e.g. "data:image/png;base64,". Without a comma the whole text
                            // fails to decode and is reported below.
                            int headerLength = activity.lastLinkUrl.indexOf(',') + 1;
                            String base64Header = activity.lastLinkUrl.substring(0, headerLength);
                            String extenstion = SMWebBroMainActivityRed.getImageExtension(base64Header);
                            // lastLinkUrl itself is overwritten with the bare payload, so after
                            // this step the shared field no longer holds the full data URI.
                            activity.lastLinkUrl = activity.lastLinkUrl.substring(headerLength,activity.lastLinkUrl.length());
                            // Every space becomes '+', so a payload whose '+' characters were
                            // turned into spaces on the way still decodes to its original bytes.
                            activity.lastLinkUrl =activity.lastLinkUrl.replaceAll(Pattern.quote(" "), "+");
                            SMWebBroMainActivityRed.printLog("InewURL "+activity.lastLinkUrl);
                            File selectedFolder = null;
                            // A malformed payload makes Base64.decode throw
                            // IllegalArgumentException, which the catch below turns into the error
                            // toast.
                            byte[] imageData = Base64.decode(activity.lastLinkUrl, Base64.DEFAULT);
                            // The counter is stored incremented before the file is written, so a
                            // count of 4 names the file hwb_4 plus the extension and leaves 5 for
                            // the next save, even if writing later fails.
                            long lastDownloadCount = DownloadCounter.getFileCount(activity.getApplicationContext());
                            String fileName = "hwb_" + lastDownloadCount+"." + extenstion;
                            DownloadCounter.setFileCount(activity.getApplicationContext(), (lastDownloadCount + 1));
                            // With protectionEnabled the folder is a dot-prefixed name built from
                            // the value stored in the lock preferences; otherwise a fixed folder
                            // is used.
                            String downloadLocation = SMWebBroMainActivityRed.protectionEnabled ? "/.abcd_" + activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null) : "/abcd";
                            selectedFolder = new File(Environment.getExternalStorageDirectory() + File.separator + downloadLocation + File.separator + fileName);
                            // mkdirs creates missing parent folders; if the folder still cannot be
                            // made, opening the stream below throws and the catch reports it.
                            selectedFolder.getParentFile().mkdirs();
                            selectedFolder.createNewFile();
                            // try-with-resources closes the stream even when write throws.
                            try (FileOutputStream fout = new FileOutputStream(selectedFolder)) {
                                fout.write(imageData);
                            }
                            String downloadMessage = activity.getString(R.string.downloadComplete) + fileName;
                            SMWebBroMainActivityRed.showToast(activity, downloadMessage);
                        } catch (Exception e) {
                            SMWebBroMainActivityRed.showToast(activity, activity.getString(R.string.downloadexception));
                            e.printStackTrace();
                        }
                    } else{
                        // Non-inline URLs are downloaded with the current tab's user agent and an
                        // "attachment" disposition.
                        DialogHelper.downloadFile(activity.activity, activity.lastLinkUrl, activity.currentTab.getUserAgent(), "attachment");
                    }
                }
                break;
            default:
                break;
        }
    }
}
