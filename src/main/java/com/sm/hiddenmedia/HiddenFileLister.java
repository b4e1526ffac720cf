/*
 * Collects the absolute paths of image files found directly inside one folder under the external
 * storage root. The folder depends on the static flag SMWebBroMainActivityRed.protectionEnabled:
 * "/abcd" when it is off, or "/.abcd_" followed by the "wbhfoldername" value from the
 * "wbhLockSetting" preferences when it is on. Entries are matched only by extension, lowercased,
 * against AppSettings.imageExtensions. Subfolders are not descended into.
 */
package com.sm.hiddenmedia;

import android.content.Context;
import android.os.Environment;

import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.SMWebBroMainActivityRed;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class HiddenFileLister {

    /**
     * Used only to open the "wbhLockSetting" preferences that supply the folder-name suffix.
     */
    private Context context;

    public HiddenFileLister(Context context) {
        this.context = context;
    }

    public final ArrayList listImages() {
        ArrayList files = new ArrayList();
        String vaultDir;

        // If "wbhfoldername" was never stored, getString returns null, and string concatenation
        // appends the text "null" to the folder name.
        if (!SMWebBroMainActivityRed.protectionEnabled)
            vaultDir = "/abcd";
        else
            vaultDir = "/.abcd_"
                    + context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null);

        // The path is the storage root, then vaultDir, then a trailing slash. For example, the
        // root "/storage/emulated/0" with protection off gives "/storage/emulated/0/abcd/".
        String vaultPath = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())))
                .append(vaultDir).append("/").toString();
        File file = new File(vaultPath);
        // A missing folder, or a path that is a plain file, skips the scan, so the method returns
        // an empty list rather than throwing.
        if (file.isDirectory()) {
            File directory = file.getAbsoluteFile();
            File entries[] = directory.listFiles();
            // listFiles returns null when the folder cannot be read, so null and empty arrays both
            // leave the list empty.
            if (entries != null && entries.length > 0) {
                String path;
                for (int i = 0; i < entries.length; i++) {
                    path = entries[i].getAbsolutePath();
                    // The extension is the text after the last dot. For example, ".../IMG_1.JPG"
                    // gives "JPG", which the next line lowercases to "jpg" before the lookup.
                    String ext = path.substring(path.lastIndexOf(".") + 1,
                            path.length());
                    if (AppSettings.imageExtensions.contains(ext
                            .toLowerCase(Locale.getDefault()))) {
                        files.add(path);
                    }
                }
            }
        }

        // The list is a raw ArrayList of String paths, in whatever order listFiles produced.
        return files;
    }
}
