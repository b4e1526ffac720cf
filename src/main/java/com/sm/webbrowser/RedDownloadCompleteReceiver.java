/*
 * Handles the download-complete broadcast for the red browser. It lowers the pending count, looks
 * up the finished download by id in DownloadManager, reports success or failure by toast, and
 * removes the entry from DownloadFolderView's queue. When protection is on, a finished image,
 * video or audio file in the protected folder has its leading bytes rewritten in place with
 * swapNibbles. It is then renamed with an "enc_" prefix and passed to hideFile; other file types
 * are left as they are.
 */
package com.sm.webbrowser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

final class RedDownloadCompleteReceiver extends BroadcastReceiver {
    final SMWebBroMainActivityRed activity;

    RedDownloadCompleteReceiver(SMWebBroMainActivityRed browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The count drops on every broadcast, including failed downloads and ones that later
            // throw.
            SMWebBroMainActivityRed.pendingDownloads--;
            String fileName = "";
            File file = null;
            // A null extras Bundle throws at the next use, and the outer catch turns that into the
            // error toast.
            Bundle extras = intent.getExtras();
            DownloadManager.Query q = new DownloadManager.Query();
            // getLong returns 0 when the extra is absent, so the query then finds no row.
            long downloadID = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
            System.out.println("SMWebBroMainActivity.enclosing_method() downloadID " + downloadID);
            q.setFilterById(downloadID);
            DownloadManager downloadManager = (DownloadManager) activity.context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(q);
            // With no row, fileName stays "" and the method continues to the queue removal with
            // that empty name.
            if (c.moveToFirst()) {
                int status = c.getInt(c
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Any status other than successful closes the cursor and returns, so the file is
                // neither dequeued nor processed.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    fileName = c.getString(c
                            .getColumnIndex(DownloadManager.COLUMN_TITLE));
                    SMWebBroMainActivityRed.showToast(activity, activity.getString(R.string.downloadComplete) + fileName);
                }
                else {
                    SMWebBroMainActivityRed.showToast(activity, activity.getString(R.string.downloadexception));
                    c.close();
                    return;
                }
            }
            c.close();
            // Runs only after a successful or unmatched lookup, since the failure branch has
            // already returned.
            DownloadFolderView.removeQueued(context, fileName);
            if (SMWebBroMainActivityRed.protectionEnabled == true) {
                // Names that already have a prefix are skipped, so a file this receiver has
                // renamed is never processed a second time.
                if (fileName.startsWith("enc_") || fileName.startsWith("dec_")) {
                    SMWebBroMainActivityRed.printLog("DownloadImage inside BroadcastReceiver fileName "+ fileName + " wrong filename");
                    return;
                }
                SMWebBroMainActivityRed.printLog("DownloadImage inside BroadcastReceiver fileName "+fileName);
                // The path is the external storage root plus the folder name stored under
                // "wbhfoldername" in the "wbhLockSetting" preferences.
                String directory_path = SMWebBroMainActivityRed.protectionEnabled==false?"/abcd":"/.abcd_"+activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null);
                file = new File(Environment.getExternalStorageDirectory().toString()+directory_path+"/"+fileName);
                // A file that is not in that folder is left alone, with only a log line.
                if(!file.exists()) {
                    SMWebBroMainActivityRed.printLog("DownloadImage inside BroadcastReceiver file not exist "+fileName);
                    return;
                }
                // Byte counts per type: images 100, video 1000, audio 300. Any other type returns
                // here untouched.
                int swapBytes = 1000;
                if(FileIcons.isImage(file))
                    swapBytes = 100;
                else if(FileIcons.isVideo(file))
                    swapBytes = 1000;
                else if(FileIcons.isAudio(file))
                    swapBytes = 300;
                else
                    return;
                try {
                    // Scramble the leading bytes in place, then mark the file with the "enc_" prefix
                    byte temp;
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    // The length check caps the work at the file size. For example, a 40-byte
                    // image changes bytes 0 to 39, not 100.
                    for(int i=0;i<swapBytes && i<raf.length();i++) {
                        // readByte moves the file pointer forward, so a second seek to i is needed
                        // before writing back to the same position.
                        raf.seek(i);
                        temp = SMWebBroMainActivityRed.swapNibbles(raf.readByte());
                        raf.seek(i);
                        raf.write(temp);
                    }
                    // The file is closed before the rename, so the rename acts on a file with all
                    // changes written.
                    raf.close();
                    String directory_path1 = SMWebBroMainActivityRed.protectionEnabled==false?"/abcd":"/.abcd_"+activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).getString("wbhfoldername", null);
                    String fileNewPath = Environment.getExternalStorageDirectory().toString()+directory_path1+"/"+"enc_"+file.getName();
                    SMWebBroMainActivityRed.printLog("DownloadImage inside BroadcastReceiver fileNewPath "+fileNewPath);
                    File newfile =new File(fileNewPath);
                    // The rename comes after the bytes are changed, so an "enc_" name marks a file
                    // whose bytes are already changed.
                    file.renameTo(newfile);
                    SMWebBroMainActivityRed.hideFile(newfile);
                    SMWebBroMainActivityRed.printLog("DownloadImage inside BroadcastReceiver newFile "+newfile);
                } catch (IOException e) {
                } catch (Exception e) {
                }
            }
        }
        catch (Exception e) {
            // Any unexpected failure, such as a null cursor or missing extras, ends in this toast.
            SMWebBroMainActivityRed.showToast(activity, activity.getString(R.string.downloadexception));
            e.printStackTrace();
        }
    }
}
