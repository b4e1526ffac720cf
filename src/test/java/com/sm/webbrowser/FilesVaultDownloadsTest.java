/*
 * Tests for DialogHelper.startDownload and for download completion in both browsers, run against a
 * local HttpServer that records each request. startDownload sends a HEAD request, names the file
 * after the url with a running number, queues a DownloadManager request and shows a toast. Because
 * this ends asynchronously, download() polls the toast count. complete() sets the request's status
 * and broadcasts ACTION_DOWNLOAD_COMPLETE: the Green browser reports and dequeues the file, and
 * the Red browser with protection on writes a scrambled .enc_ copy and removes the plain file.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.sm.hidden.webbrowser.android.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Files and vault: a download from a link (served by a local HTTP server) and its completion in both modes. */
public class FilesVaultDownloadsTest extends AppTestBase {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    Context context;
    HttpServer server;
    String base;
    /**
     * Synchronized because the server's handler adds entries on its own thread while the test
     * reads them. Each entry is the method, the Cookie header and the User-Agent, for example
     * "HEAD sid=1 TestAgent".
     */
    final List<String> heads = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // External storage points into the temporary folder, so the download folder and the hidden
        // folder are created there and removed after each test.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        SMWebBroMainActivityRed.protectionEnabled = false;
        // Folder name "t" gives the hidden folder ".abcd_t" that the protected tests expect.
        context.getSharedPreferences("wbhLockSetting", 0).edit().putString("wbhfoldername", "t").commit();
        // Port 0 lets the system choose a free port; base is built from the port actually bound
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            heads.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie")
                    + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            String path = exchange.getRequestURI().getPath();
            // .mp4 paths get a generic type, so the app must take video/mp4 from the url. Every
            // other path gets audio/mpeg with a charset parameter.
            exchange.getResponseHeaders().add("Content-Type",
                    path.endsWith(".mp4") ? "application/octet-stream" : "audio/mpeg; charset=x");
            // Paths under /missing answer 404 with a Content-Disposition naming other.bin. The
            // test still expects the name to come from the url (photo_1.jpg).
            boolean refused = path.startsWith("/missing");
            if (refused)
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"other.bin\"");
            // A length of -1 sends no body, as a HEAD reply needs.
            exchange.sendResponseHeaders(refused ? 404 : 200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // downloadHidden turns protection on, so it is set back for the next test.
        SMWebBroMainActivityRed.protectionEnabled = false;
    }

    /** Starts a download as the link menus do and waits for its request. */
    static DownloadManager.Request download(Activity activity, String url) throws Exception {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // The new request's index equals the count before the call, so getRequest(before) returns
        // exactly this download.
        int before = shadow.getRequestCount();
        int toasts = ShadowToast.shownToastCount();
        DialogHelper.startDownload(activity, url, "TestAgent", "attachment");
        // Waits for a new toast for up to 500 rounds of 10 ms, about five seconds. Each round
        // idles the main looper so work posted back after the HEAD request can run.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getRequest(before);
    }

    static void complete(Activity activity, DownloadManager.Request request, int status) {
        shadowOf(request).setStatus(status);
        // The shadow request's id goes into the broadcast so the receiver can match it to this
        // download.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkIsDownloadedIntoTheFolderUnderANumberedName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = base + "/files/song.mp3";
        CookieManager.getInstance().setCookie(url, "sid=1");
        DownloadManager.Request request = download(activity, url);

        assertEquals("HEAD sid=1 TestAgent", heads.get(0));
        // Numbering starts at 0 before the extension and continues across downloads: the second
        // download in a test becomes photo_1.jpg.
        assertEquals("song_0.mp3", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("abcd/song_0.mp3"));
        // The queued marker is "true" while pending and becomes "" once a successful completion is
        // handled; a failure leaves it "true".
        assertEquals("true", DownloadFolderView.getQueuedValue(context, "song_0.mp3"));
        assertEquals(1, DownloadCounter.getFileCount(context));
        assertEquals(context.getString(R.string.download_pending), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genericTypesComeFromTheUrlAndARefusedHeadNamesTheFileFromTheUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadManager.Request clip = download(activity, base + "/files/clip.mp4");
        assertEquals("video/mp4", String.valueOf(shadowOf(clip).getMimeType()));
        assertEquals("clip_0.mp4", shadowOf(clip).getTitle().toString());

        DownloadManager.Request photo = download(activity, base + "/missing/photo.jpg");
        assertEquals("photo_1.jpg", shadowOf(photo).getTitle().toString());
    }

    @Test
    public void finishedDownloadInTheNormalBrowserIsReportedAndLeavesTheQueue() throws Exception {
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        DownloadManager.Request request = download(green, base + "/files/song.mp3");
        complete(green, request, DownloadManager.STATUS_SUCCESSFUL);
        // The toast is the downloadComplete string followed directly by the file name.
        assertEquals(context.getString(R.string.downloadComplete) + "song_0.mp3", ShadowToast.getTextOfLatestToast());
        assertEquals("", DownloadFolderView.getQueuedValue(context, "song_0.mp3"));
    }

    @Test
    public void failedDownloadIsReportedAndStaysQueued() throws Exception {
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        DownloadManager.Request request = download(green, base + "/files/song.mp3");
        complete(green, request, DownloadManager.STATUS_FAILED);
        assertEquals(context.getString(R.string.downloadexception), ShadowToast.getTextOfLatestToast());
        assertEquals("true", DownloadFolderView.getQueuedValue(context, "song_0.mp3"));
    }

    @Test
    public void finishedDownloadInTheProtectedBrowserIsScrambledAndHidden() throws Exception {
        byte[] data = new byte[400];
        // Only the first byte is nonzero, so the scrambled copy's first byte shows whether
        // scrambling happened.
        data[0] = 0x1f;
        byte[] hidden = downloadHidden(data);
        assertEquals(context.getString(R.string.downloadComplete) + "song_0.mp3", ShadowToast.getTextOfLatestToast());
        assertEquals((byte) 0xf1, hidden[0]);
        assertFalse(new File(storage.getRoot(), ".abcd_t/song_0.mp3").exists());
    }

    @Test
    public void aDownloadShorterThanTheScrambledBytesIsStillHidden() throws Exception {
        // A two-byte file is shorter than the scrambled span, and both bytes must still appear
        // changed in the hidden copy.
        assertArrayEquals(new byte[] {(byte) 0xf1, (byte) 0xe2}, downloadHidden(new byte[] {0x1f, 0x2e}));
    }

    /** Downloads song.mp3 in the protected browser with the given bytes and returns the hidden file's bytes. */
    private byte[] downloadHidden(byte[] data) throws Exception {
        SMWebBroMainActivityRed red = Robolectric.buildActivity(SMWebBroMainActivityRed.class).setup().get();
        // Turned on after the activity is built and before the download, so both the destination
        // and the completion run in protected mode; tearDown turns it off again.
        SMWebBroMainActivityRed.protectionEnabled = true;
        DownloadManager.Request request = download(red, base + "/files/song.mp3");
        File saved = new File(storage.getRoot(), ".abcd_t/song_0.mp3");
        assertEquals(saved.getPath(), shadowOf(request).getDestination().getPath());
        // The shadow DownloadManager writes no file, so the test puts the given bytes at the
        // destination before reporting completion.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), data);

        complete(red, request, DownloadManager.STATUS_SUCCESSFUL);
        return Files.readAllBytes(new File(storage.getRoot(), ".abcd_t/.enc_song_0.mp3").toPath());
    }

    @Test
    public void anInlineImageWithALongerHeaderIsSavedWholeFromEitherBrowser() throws Exception {
        SMWebBroMainActivityRed red = Robolectric.buildActivity(SMWebBroMainActivityRed.class).setup().get();
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        SMWebBroMainActivityRed.protectionEnabled = false;
        red.lastLinkUrl = "data:image/svg+xml;base64,AQID";
        // Each save listener is clicked directly with the neutral button and a null dialog. The
        // data: url's payload must be written whole, named hwb_N plus the mime subtype, for
        // example hwb_0.svg+xml. Numbering continues from the Red save (0) to the Green save (1).
        new ImageDownloadDialogListener(red, null).onClick(null, DialogInterface.BUTTON_NEUTRAL);
        green.linkUrl = "data:image/x-icon;base64,BAUG";
        new DownloadImageListener(green, null).onClick(null, DialogInterface.BUTTON_NEUTRAL);
        File folder = new File(storage.getRoot(), "abcd");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(folder, "hwb_0.svg+xml").toPath()));
        assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(new File(folder, "hwb_1.x-icon").toPath()));
    }
}
