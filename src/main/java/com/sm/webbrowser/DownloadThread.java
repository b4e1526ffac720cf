/*
 * Prepares and queues one file download off the UI thread. A HEAD request learns the server's
 * content type and disposition, a generic type is swapped for one guessed from the url's
 * extension, and a file name is derived from these. The name gets a persisted counter suffix, and
 * the file goes to a folder picked by the protection setting. The request is then handed to the
 * system DownloadManager, and the user is shown a toast.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpHead;

// download
final class DownloadThread extends Thread
{
    /**
     * Used both for system services and preferences, and as the target of the UI-thread toast.
     */
    Activity activity;
    private String url;
    private String cookie;
    private String userAgent;
    /**
     * Built by the caller; run adds the mime type, network types, destination and title before it
     * is enqueued.
     */
    private DownloadManager.Request request;

    public DownloadThread(Activity activity, DownloadManager.Request request, String url, String cookie, String userAgent)
    {
        this.activity = activity;
        this.request = request;
        this.url = url;
        this.cookie = cookie;
        this.userAgent = userAgent;

    }

    // appends a running counter before the extension so downloads never overwrite each other
    private String buildFileName(String oldFileName) {

        String imageName = oldFileName;
        try {

            // A name without a dot gives index -1, substring(0, -1) throws, and the outer catch
            // returns the name unchanged.
            int index = imageName.lastIndexOf(".");
            String name = imageName.substring(0, index);
            String ext = imageName.substring(index);

            // With "photo.jpg" and a stored count of 7, the result is "photo_7.jpg" and 8 is
            // stored; "a.tar.gz" splits at the last dot into "a.tar_7.gz".
            long fnameCount = DownloadCounter.getFileCount(activity);

            String newFileName = name + "_" + fnameCount + ext;

                fnameCount++;
            try {

                // If storing the count fails, the suffixed name is still returned.
                DownloadCounter.setFileCount(activity,fnameCount);

                System.out.println("FetchUrlMimeType.getImgName() newFileName " + newFileName);

            } catch (Exception e) {

            }

            return newFileName;

        } catch (Exception e) {

        }

        return imageName;
    }

    @Override
    public void run() {
        String pathSaveDir = "";
        SMWebBroMainActivityRed.printLog(
                "DownloadImage inside FeatcURLMine run ");

        // HEAD fetches only the headers, so the type and file name are known before any body is
        // downloaded.
        AndroidHttpClient client = AndroidHttpClient.newInstance(userAgent);
        HttpHead head = new HttpHead(this.url);
        // The cookie header is added only when the cookie is non-null and non-empty.
        if (cookie != null && cookie.length() > 0) {
            head.addHeader("Cookie", cookie);
        }
        String contentDisposition = null;
        String contentType = null;
        try {
            HttpResponse response = client.execute(head);

            int statusCode = response.getStatusLine().getStatusCode();
            // Headers are read only on a 200 response; any other status leaves both values null.
            if (statusCode == HttpStatus.SC_OK) {
                Header header = response.getFirstHeader("Content-Type");
                if (header != null) {
                    contentType = header.getValue();
                    // Parameters are cut off, so "text/html; charset=utf-8" becomes "text/html".
                    int i = contentType.indexOf(';');
                    if (i != -1) {
                        contentType = contentType.substring(0, i);
                    }
                }

                header = response.getFirstHeader("Content-Disposition");
                if (header != null) {
                    contentDisposition = header.getValue();
                }
            }


            SMWebBroMainActivityRed.printLog(
                    "DownloadImage inside FeatcURLMine run last line ");

        } catch (IllegalArgumentException ex) {
            // On a bad url or network failure the request is aborted and both values stay null, so
            // the name is guessed from the url alone.
            head.abort();
        } catch (IOException ioe) {
            head.abort();
        } finally {
            // The client is closed on every path, including failures.
            client.close();
        }
        String filePath = this.url.toString();

        if (contentType != null) {
            // A generic type is replaced by one from the url's extension: "report.pdf" served as
            // application/octet-stream becomes application/pdf, on the request too.
            if (contentType.equalsIgnoreCase("text/plain")
                    || contentType.equalsIgnoreCase("application/octet-stream")) {
                String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(url));
                if (newMimeType != null) {
                    request.setMimeType(newMimeType);
                    contentType = newMimeType;
                }
            }
            System.out.println("" + filePath);
        }
        // the name is guessed from the replaced type, so a generic type keeps the url's extension
        String filename = URLUtil.guessFileName(url, contentDisposition, contentType);
        System.out.println("filename " + filename + " filePath " + filePath);

        // Unprotected downloads go to a fixed folder; protected ones go to a dot-prefixed folder
        // whose suffix comes from the saved folder-name preference.
        if (!SMWebBroMainActivityRed.protectionEnabled) {
            pathSaveDir = "/abcd";

        } else {

            SharedPreferences wbhSettings = activity
                    .getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
            String wbhfolderName = wbhSettings.getString("wbhfoldername", null);
            pathSaveDir = "/.abcd_" + wbhfolderName;

        }

        // The counter suffix keeps repeated downloads of the same name from overwriting each
        // other.
        String newImgName = buildFileName(filename);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // SDK 29 and later take only their standard folders in setDestinationInExternalPublicDir
                .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + pathSaveDir, newImgName)));
        // the download-complete receivers take the title as the saved file's name
        request.setTitle(newImgName);

        System.out.println(
                "DownloadFolderView save in folder fetch" +
                        pathSaveDir + " protection " + SMWebBroMainActivityRed.protectionEnabled);
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // The pending count is raised and the name is marked queued before enqueue.
        SMWebBroMainActivityRed.pendingDownloads++;
        DownloadFolderView.markQueued(activity, newImgName);
        manager.enqueue(request);
        activity.runOnUiThread(new DownloadPendingToast(this));
    }


}
