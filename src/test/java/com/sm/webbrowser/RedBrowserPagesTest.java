/*
 * Checks the pages and menus of the protected browser mode, driven through RedBrowserTestBase
 * helpers such as launch, visit, page, lastUrl and clickDialogButton. Bookmarks and history are
 * written as HTML files in the activity's files dir and loaded into the WebView, so the tests read
 * those files back. Long presses are simulated by giving the shadow WebView a hit-test result and
 * handing the press to the screen. Downloads, the site grid and cookies are checked through the
 * files, preferences, grid adapter and CookieManager state they leave behind.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;

import com.sm.adnewsites.AddSiteMainActivity;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Bookmarks, history, the long-press menu, downloads, the site grid and the cookies of this mode. */
public class RedBrowserPagesTest extends RedBrowserTestBase {

    Context app = RuntimeEnvironment.getApplication();

    String read(String name) throws Exception {
        // Reads a file the screen wrote in its own files dir, decoded with the platform charset.
        return new String(Files.readAllBytes(new File(red.getFilesDir(), name).toPath()));
    }

    /** WebView reports a long press on a link or image to the screen's message handler. */
    void longPress(int hitType, String extra, String src, String url) {
        // The hit type and extra set here are what the WebView reports for the press handed to the
        // screen next.
        shadowOf(page()).setHitTestResult(shadowOf(page()).createHitTestResult(hitType, extra));
        handLongPress(red, src, url);
    }

    void pageStarted(String url) {
        shadowOf(page()).getWebViewClient().onPageStarted(page(), url, null);
    }

    File hiddenFolder() {
        // The folder-name preference sets the hidden folder's name, and the returned path under
        // external storage is where the tests expect files to be written.
        app.getSharedPreferences("wbhLockSetting", 0).edit().putString("wbhfoldername", "vault").commit();
        return new File(Environment.getExternalStorageDirectory(), ".abcd_vault");
    }

    @Test
    public void bookmarksAddShowEditAndDelete() throws Exception {
        launch();
        red.bookmarkPages(); // the start page has no address: nothing is saved
        visit("http://one.example/", "One");
        red.bookmarkPages();
        // After saving and re-attaching, the data file holds one line per bookmark and the
        // WebView's last URL is the generated favourites page.
        red.attachWebView(page());
        assertEquals(1, read("hwbbmr.dat").trim().split("\n").length);
        String favorites = "file://" + red.getFilesDir() + "/Favorite.html";
        assertEquals(favorites, lastUrl());
        assertTrue(read("Favorite.html").contains("href=\"http://one.example/\""));
        // Reporting the favourites page as started puts the screen on that page, so its long-press
        // menu offers Edit and Delete rather than the link menu used in the link test.
        pageStarted(favorites);
        // a long press on the bookmark: Edit
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://one.example/", null, "http://one.example/");
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The edit dialog's view is a LinearLayout whose second child is the URL field.
        android.widget.LinearLayout fields = (android.widget.LinearLayout) shadowOf(edit).getView();
        ((android.widget.EditText) fields.getChildAt(1)).setText("http://two.example/");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(read("Favorite.html").contains("href=\"http://two.example/\""));
        // Delete removes it
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://two.example/", null, "http://two.example/");
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(read("Favorite.html").contains("two.example"));
        // With no bookmarks left, the page shows the empty-list text.
        assertTrue(read("Favorite.html").contains(red.getString(R.string.nobookmark)));
    }

    @Test
    public void visitedPagesFillTheHistoryPage() throws Exception {
        launch();
        visit("http://seen.example/", "Seen");
        // History may be written asynchronously, so the test polls for up to about five seconds
        // (500 × 10 ms) before showing the page.
        for (int i = 0; i < 500 && HistoryDatabase.getAllHistory().isEmpty(); i++) {
            Thread.sleep(10);
        }
        red.showHistory();
        assertEquals("file://" + red.getFilesDir() + "/his.html", lastUrl());
        assertTrue(read("his.html").contains("http://seen.example/"));
        // a long press on the entry: Delete
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://seen.example/", null, "http://seen.example/");
        // On the history page the negative button removes the entry from the database and from the
        // regenerated his.html.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(HistoryDatabase.getAllHistory().isEmpty());
        assertFalse(read("his.html").contains("seen.example"));
    }

    @Test
    public void linkLongPressCopiesOrOpensInANewTab() {
        launch();
        visit("http://page.example/", "Page");
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://link.example/", null, "http://link.example/");
        // On an ordinary page the neutral button copies the link and the positive one opens it in
        // a second tab, which becomes the last loaded URL.
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://link.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://link.example/", null, "http://link.example/");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, red.getTabList().size());
        assertEquals("http://link.example/", lastUrl());
    }

    @Test
    public void inlineImageIsSavedInTheHiddenFolder() throws Exception {
        File folder = hiddenFolder();
        launch();
        visit("http://page.example/", "Page");
        // An inline data URL image is decoded and written rather than downloaded; here it lands as
        // hwb_0.png holding exactly the asserted bytes.
        String png = "data:image/png;base64,AQID";
        longPress(WebView.HitTestResult.IMAGE_TYPE, png, png, null);
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(folder, "hwb_0.png").toPath()));
        assertEquals(red.getString(R.string.downloadComplete) + "hwb_0.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedDownloadIsScrambledAndHiddenInTheVault() throws Exception {
        File folder = hiddenFolder();
        // 200 bytes of a single value make the edge of the scrambled part easy to see.
        byte[] content = new byte[200];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) 0x3A;
        }
        folder.mkdirs();
        // The file is placed where the download would land, because the shadow DownloadManager
        // transfers nothing.
        Files.write(new File(folder, "pic.jpg").toPath(), content);
        launch();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://files.example/pic.jpg")).setTitle("pic.jpg");
        long id = downloads.enqueue(request);
        // Marking the request successful and broadcasting completion with its id is what drives
        // the screen's receiver.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        red.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(0);
        File hidden = new File(folder, ".enc_pic.jpg");
        assertTrue(hidden.exists());
        byte[] scrambled = Files.readAllBytes(hidden.toPath());
        // Byte 99 no longer holds the written 0x3A while byte 100 still does, so the scrambled
        // part ends at byte 99 and the result is kept under the ".enc_" name.
        assertEquals((byte) 0xA3, scrambled[99]);
        assertEquals((byte) 0x3A, scrambled[100]);
        assertEquals(red.getString(R.string.downloadComplete) + "pic.jpg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteGridOpensBuiltInAndSavedSitesAndDeletesTiles() throws Exception {
        SessionStore store = new SessionStore(app);
        store.addSite(site("a", "http://a.example/", ""));
        store.addSite(site("b", "http://b.example/", ""));
        // a refreshed default-site list of another length than the bundled seven
        StringBuilder eight = new StringBuilder("[");
        for (int i = 0; i < 8; i++) {
            eight.append(i == 0 ? "" : ",").append("{\"Name\":\"S").append(i).append("\",\"URL\":\"http://s").append(i).append(".example/\"}");
        }
        // The list goes to the SM folder when external storage is mounted and to the files dir
        // otherwise, where the screen reads it on launch.
        File saved = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "SM") : app.getFilesDir();
        saved.mkdirs();
        Files.write(new File(saved, "defaulticonjson.txt").toPath(), eight.append("]").toString().getBytes("UTF-8"));
        launch();
        GridView grid = (GridView) red.findViewById(R.id.siteicons);
        // Index 7 is the eighth refreshed site, so the grid uses the saved list of eight; the two
        // saved sites follow at 8 and 9 and the Add tile comes last.
        grid.performItemClick(null, 7, 0);
        assertEquals("http://s7.example/", lastUrl());
        grid.performItemClick(null, 8, 0);
        assertEquals("http://a.example/", lastUrl());
        // Long-pressing tile 8 and confirming deletes site a: the count drops from 11 (8 + 2 +
        // Add) to 10, b moves to index 8 and Add to index 9.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 8, 0);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 8, 0);
        assertEquals("http://b.example/", lastUrl());
        grid.performItemClick(null, 9, 0);
        assertEquals(AddSiteMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cookiesOfThisModeAreKeptApartFromTheNormalOnes() {
        launch();
        pageStarted("https://bank.example/");
        // A started page's URL is recorded in the static cookieUrls set.
        assertTrue(SMWebBroMainActivityRed.cookieUrls.contains("https://bank.example/"));
        CookieManager.getInstance().setCookie("https://bank.example/", "secret=1");
        app.getSharedPreferences("setRedModeCookie", 0).edit()
                .putStringSet("news.example", new HashSet<>(Collections.singleton("seen=1"))).commit();
        // The cookies of recorded URLs move out of CookieManager into the store read by
        // getGreenModeCookies, the setRedModeCookie entries are set back, one stored URL is
        // counted and cookieUrls is emptied.
        SMWebBroMainActivityRed.restoreGreenModeCookies(app);
        assertNull(CookieManager.getInstance().getCookie("https://bank.example/"));
        assertEquals("seen=1", CookieManager.getInstance().getCookie("http://news.example/"));
        assertEquals(Collections.singleton("secret=1"), SMWebBroMainActivityRed.getGreenModeCookies(app).get("https://bank.example/"));
        assertEquals(1, app.getSharedPreferences("wbhLockSetting", 0).getInt("cookiesNumber", 0));
        assertTrue(SMWebBroMainActivityRed.cookieUrls.isEmpty());
        // clearGreenModeCookies empties that store.
        SMWebBroMainActivityRed.clearGreenModeCookies(app);
        assertTrue(SMWebBroMainActivityRed.getGreenModeCookies(app).isEmpty());
    }
}
