/*
 * Robolectric tests for the browser's page features: bookmarks and history, which the activity
 * writes out as local HTML files (Favorite.html, his.html) in the app's files directory, the
 * long-press link dialog, downloads, find, share and rate, and the site grid. A typical test
 * visits a page with the base helpers, acts through a left-menu row or the long-press handler, and
 * presses a dialog button. It then checks the persisted outcome: the bookmark store, the history
 * database, generated files, the clipboard, the DownloadManager shadow or the started intents.
 * Results that arrive asynchronously, such as history rows, download requests and the site
 * refresh, are awaited with bounded sleep loops. Two tests run a local HttpServer on a free port.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.webkit.WebView;

import com.sm.adnewsites.AddSiteMainActivity;
import com.sm.ads.AdConstants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

/** Normal browser: bookmarks, history, link menus, find, share and rate, the site grid and its refresh. */
public class GreenBrowserPagesTest extends GreenBrowserTestBase {

    /**
     * Reads a generated page from the app's private files directory as UTF-8, so tests can look
     * for exact markup.
     */
    String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), "UTF-8");
    }

    /**
     * A new BookmarkStore is built on each call, so every assertion reads what the store loads at
     * that moment.
     */
    List bookmarks() {
        return new BookmarkStore(context, "hwbbmg.dat").loadBookmarks(false, "hwbbmg.dat");
    }

    @Test
    public void addBookmarkFromTheMenu() {
        start();
        leftMenuRow(3); // the start page has no address: nothing is saved
        visit("http://example.com/", "Example");
        // Once a page with an address is showing, the same row saves it, giving exactly one entry.
        leftMenuRow(3);
        assertEquals(1, bookmarks().size());
        HistoryItem mark = (HistoryItem) bookmarks().get(0);
        // stored crosswise: the title field holds the address
        assertEquals("http://example.com/", mark.getTitle());
        assertEquals("Example", mark.getUrl());
    }

    @Test
    public void bookmarksPageOpensEditsAndDeletes() throws Exception {
        start();
        visit("http://example.com/", "Example");
        leftMenuRow(3);
        leftMenuRow(4);
        String favorites = "file://" + new File(context.getFilesDir(), "Favorite.html");
        assertEquals(favorites, loaded());
        // The bookmark page holds an empty anchor with the address and the title in a span; these
        // exact fragments are matched, so markup changes break the test.
        assertTrue(read("Favorite.html").contains("<a href=\"http://example.com/\" ></a>"));
        assertTrue(read("Favorite.html").contains(">Example</span>"));

        // The favorites page is reported as started so the long press that follows is handled as
        // one on the bookmarks page, whose dialog offers edit (neutral) and delete (negative).
        shadowOf(page()).getWebViewClient().onPageStarted(page(), favorites, null);
        longPressLink(null, "http://example.com/");
        press(DialogInterface.BUTTON_NEUTRAL);
        // The edit dialog's view is a LinearLayout with the title field at child 0 and the address
        // field at child 1.
        LinearLayout fields = (LinearLayout) shadowOf(dialog()).getView();
        assertEquals("Example", ((EditText) fields.getChildAt(0)).getText().toString());
        assertEquals("http://example.com/", ((EditText) fields.getChildAt(1)).getText().toString());
        ((EditText) fields.getChildAt(0)).setText("Renamed");
        press(DialogInterface.BUTTON_POSITIVE);
        // The new title is read back through getUrl because of the crosswise storage, and the page
        // is rewritten with it.
        assertEquals("Renamed", ((HistoryItem) bookmarks().get(0)).getUrl());
        assertTrue(read("Favorite.html").contains(">Renamed</span>"));

        longPressLink(null, "http://example.com/");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(bookmarks().isEmpty());
        // Deleting the last bookmark rewrites the page with the nobookmark string in place of the
        // list.
        assertTrue(read("Favorite.html").contains(context.getString(com.sm.hidden.webbrowser.android.R.string.nobookmark)));
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 s, because the row count changes asynchronously; the
     * final assertion gives a clear failure if the count is never reached.
     */
    void waitForHistory(int rows) throws InterruptedException {
        for (int i = 0; i < 300 && HistoryDatabaseHelper.getAllHistory().size() != rows; i++) {
            Thread.sleep(10);
        }
        assertEquals(rows, HistoryDatabaseHelper.getAllHistory().size());
    }

    @Test
    public void visitedPagesAreRecordedButNotLocalFiles() throws Exception {
        start();
        visit("http://example.com/", "Example");
        waitForHistory(1);
        HistoryItem row = (HistoryItem) HistoryDatabaseHelper.getAllHistory().get(0);
        assertEquals("http://example.com/", row.getTitle());
        assertEquals("Example", row.getUrl());
        // A local asset page must not add a row; the 200 ms sleep gives any write time to land,
        // because waitForHistory(1) would otherwise return at once.
        visit("file:///android_asset/wp.html", "Local");
        Thread.sleep(200);
        waitForHistory(1);
    }

    @Test
    public void historyPageOpensDeletesAndOpensInANewTab() throws Exception {
        start();
        visit("http://example.com/", "Example");
        waitForHistory(1);
        // Row 2 writes and loads the history page.
        leftMenuRow(2);
        String history = "file://" + new File(context.getFilesDir(), "his.html");
        assertEquals(history, loaded());
        assertTrue(read("his.html").contains("<a href=\"http://example.com/\"></a>"));
        assertTrue(read("his.html").contains("Example"));

        shadowOf(page()).getWebViewClient().onPageStarted(page(), history, null);
        longPressLink(null, "http://example.com/");
        // On the history page the positive button opens the link in a new tab, the neutral one
        // opens it in the current tab, and the negative one deletes the row and rewrites his.html.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, green.getTabList().size());
        assertEquals("http://example.com/", loaded());

        ((BrowserTab) green.getTabList().get(0)).getTabView().performClick();
        longPressLink(null, "http://example.com/");
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("http://example.com/", loaded());

        // The page is reported as started on his.html again because the neutral press above loaded
        // the link in place of it.
        shadowOf(page()).getWebViewClient().onPageStarted(page(), history, null);
        longPressLink(null, "http://example.com/");
        press(DialogInterface.BUTTON_NEGATIVE);
        waitForHistory(0);
        assertFalse(read("his.html").contains("example.com"));
    }

    @Test
    public void linkMenuCopiesAndOpensInANewTab() {
        start();
        visit("http://example.com/", "Example");
        // With an anchor hit-test result the page's long-click listener is expected to consume the
        // press and return true; longPressLink then hands over the link as the WebView would.
        shadowOf(page()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/next"));
        assertTrue(shadowOf(page()).getOnLongClickListener().onLongClick(page()));
        longPressLink(null, "http://example.com/next");
        // On an ordinary page the neutral button copies the link to the clipboard and the positive
        // button opens it in a new tab.
        press(DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(ClipboardManager.class);
        assertEquals("http://example.com/next", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPressLink(null, "http://example.com/next");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, green.getTabList().size());
        assertEquals("http://example.com/next", loaded());
    }

    @Test
    public void inlineImageIsSaved() throws Exception {
        start();
        visit("http://example.com/", "Example");
        // A base64 PNG data URL is expected to be saved as a single .png file under the "abcd"
        // folder of external storage, with the 4-byte length asserted below.
        String image = "data:image/png;base64,AAECAw==";
        shadowOf(page()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        longPressLink(image, null);
        press(DialogInterface.BUTTON_NEUTRAL);
        // The storage root is the temporary folder the base class sets as external storage.
        File[] saved = new File(storage.getRoot(), "abcd").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(4, saved[0].length());
    }

    @Test
    public void pageDownloadStartsAndCanBeStartedFromTheMenu() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers 200 with -1, which means no
        // response body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String file = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.zip";
            start();
            visit("http://example.com/", "Example");
            ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(DownloadManager.class));
            // The download request is expected to be queued asynchronously, so the loop polls up
            // to about 3 s for it.
            shadowOf(page()).getDownloadListener().onDownloadStart(file, "agent", "attachment", "application/zip", 10);
            for (int i = 0; i < 300 && downloads.getRequestCount() < 1; i++) {
                Thread.sleep(10);
            }
            assertEquals(1, downloads.getRequestCount());
            // With neither an image nor a link, the dialog's neutral button starts a download,
            // which adds a second request.
            assertTrue(shadowOf(page()).getOnLongClickListener().onLongClick(page()));
            longPressLink(null, null);
            press(DialogInterface.BUTTON_NEUTRAL);
            for (int i = 0; i < 300 && downloads.getRequestCount() < 2; i++) {
                Thread.sleep(10);
            }
            assertEquals(2, downloads.getRequestCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void findInPage() {
        start();
        visit("http://example.com/", "Example");
        // Row 6 opens the find dialog, whose view is a single EditText; the positive button
        // searches and dismisses it.
        leftMenuRow(6);
        assertEquals(context.getString(com.sm.hidden.webbrowser.android.R.string.menu_find), shadowOf(dialog()).getTitle().toString());
        ((EditText) shadowOf(dialog()).getView()).setText("word");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void shareAndRate() {
        start();
        // Row 5 starts a chooser that wraps an ACTION_SEND intent whose text ends with the details
        // link for this package, and sets shareInProgress, which the base class resets; row 7
        // opens the market URI.
        leftMenuRow(5);
        Intent chooser = shadowOf(green).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));
        assertTrue(SMWebBroMainActivityGreen.shareInProgress);
        leftMenuRow(7);
        Intent rate = shadowOf(green).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());
    }

    @Test
    public void siteGridOpensAddsAndDeletes() {
        // Two user sites are saved before start so the grid lists them after the default sites.
        SessionStore store = new SessionStore(context);
        store.addSite(site("first", "http://first.example/", ""));
        store.addSite(site("second", "http://second.example/", ""));
        start();
        GridView grid = (GridView) green.findViewById(com.sm.hidden.webbrowser.android.R.id.siteicons);
        int defaults = DefaultSiteLoader.defaultSites.size();
        // Position 0 is the first default site.
        grid.performItemClick(null, 0, 0);
        assertEquals(((PageInfo) DefaultSiteLoader.defaultSites.get(0)).url, loaded());

        // A long press on a default tile shows no dialog, so no dialog has been shown in this test
        // yet.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(null, dialog());
        // Position equal to the number of defaults is the first user site; confirming removes it,
        // leaving one stored site and a grid of defaults, the second site and the Add tile.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, defaults, defaults);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new SessionStore(context).loadSessions().size());
        assertEquals(defaults + 2, grid.getAdapter().getCount());
        grid.performItemClick(null, defaults, defaults);
        assertEquals("http://second.example/", loaded());

        // The last tile is the Add tile and starts AddSiteMainActivity.
        grid.performItemClick(null, defaults + 1, defaults + 1);
        assertEquals(AddSiteMainActivity.class.getName(), shadowOf(green).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultSitesAreRefreshedFromTheServer() throws Exception {
        // The server answers with version 2 and a list of one site.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ver", exchange -> {
            byte[] body = "2\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/sites", exchange -> {
            byte[] body = "[{\"Name\":\"Local\",\"URL\":\"http://local.example/\",\"Icon\":\"icon\"}]".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The static URLs are swapped for the local server and restored in finally so later tests
        // see the originals.
        String version = AdConstants.defaultIconVersionUrl;
        String json = AdConstants.defaultIconJsonUrl;
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdConstants.defaultIconVersionUrl = base + "/ver";
        AdConstants.defaultIconJsonUrl = base + "/sites";
        try {
            // Clearing hB_udi_t removes the LastSavedTime set by the base class, which makes the
            // refresh due.
            context.getSharedPreferences("hB_udi_t", 0).edit().clear().commit();
            start();
            // Polls up to about 5 s until LastSavedTime is written, which is taken as the sign
            // that the refresh finished.
            for (int i = 0; i < 500 && context.getSharedPreferences("hB_udi_t", 0).getLong("LastSavedTime", 0) == 0; i++) {
                Thread.sleep(10);
            }
            assertEquals(2, context.getSharedPreferences("hB_udi_t", 0).getInt("version", 0));
            assertTrue(context.getSharedPreferences("hB_udi_t", 0).getLong("LastSavedTime", 0) > 0);
            // After a restart the downloaded list replaces the asset list, so defaultSites then
            // holds only the "Local" entry.
            controller.pause().stop().destroy();
            start();
            assertEquals(1, DefaultSiteLoader.defaultSites.size());
            assertEquals("Local", ((PageInfo) DefaultSiteLoader.defaultSites.get(0)).title);
        } finally {
            AdConstants.defaultIconVersionUrl = version;
            AdConstants.defaultIconJsonUrl = json;
            server.stop(0);
        }
    }
}
