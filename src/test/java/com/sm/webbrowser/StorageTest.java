/*
 * Robolectric tests, built on AppTestBase, that fix the app's persistence rules and the request
 * handling of its ad filter and tab WebViewClient. Each test takes the application context in
 * setUp and drives the stores through it, often reopening a store to prove that a result came from
 * disk rather than memory. Two modes recur, named green and red in the locals: the bookmark files
 * hwbbmg.dat and hwbbmr.dat, and the history classes HistoryDatabaseHelper and HistoryDatabase.
 * Several tests check that the two modes never share data.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The bookmark file, the history tables, saved sites, ad blocking and link routing. */
public class StorageTest extends AppTestBase {

    /**
     * Set anew before every test by setUp.
     */
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bookmarksAreWrittenToTheModesFileAndReadBackSortedByTitle() throws Exception {
        BookmarkStore store = new BookmarkStore(context, "hwbbmg.dat");
        // stored crosswise, as the screens do: the item's title holds the page URL
        assertTrue(store.addBookmark(new HistoryItem("http://b.example/", "beta"), "hwbbmg.dat"));
        assertTrue(store.addBookmark(new HistoryItem("http://a.example/", "Alpha"), "hwbbmg.dat"));
        assertFalse(store.addBookmark(new HistoryItem("HTTP://B.EXAMPLE/", "again"), "hwbbmg.dat"));
        // One line per bookmark: the two accepted adds give two lines, and the refused add wrote
        // nothing.
        assertEquals(2, Files.readAllLines(new File(context.getFilesDir(), "hwbbmg.dat").toPath()).size());

        // A fresh store over the same file still refuses a.example, so its duplicate index is
        // rebuilt from the file.
        BookmarkStore reopened = new BookmarkStore(context, "hwbbmg.dat");
        assertFalse(reopened.addBookmark(new HistoryItem("http://a.example/", "Alpha"), "hwbbmg.dat"));
        // Sorting uses the display name, which getUrl returns in this crosswise layout, so "Alpha"
        // comes before "beta".
        List<HistoryItem> list = reopened.loadBookmarks(true, "hwbbmg.dat");
        assertEquals("Alpha", list.get(0).getUrl());
        assertEquals("http://a.example/", list.get(0).getTitle());
        assertEquals("beta", list.get(1).getUrl());

        assertTrue(reopened.removeBookmark("http://b.example/", "hwbbmg.dat"));
        assertEquals(1, reopened.loadBookmarks(false, "hwbbmg.dat").size());
        // Removing b.example also freed it in the duplicate index, so adding it again is accepted.
        assertTrue(reopened.addBookmark(new HistoryItem("http://b.example/", "beta"), "hwbbmg.dat"));
        // Writing the green file never creates the red one.
        assertFalse(new File(context.getFilesDir(), "hwbbmr.dat").exists());
    }

    @Test
    public void removingABookmarkKeepsTheLinesAfterABadOne() throws Exception {
        File file = new File(context.getFilesDir(), "hwbbmg.dat");
        // The middle line is cut off after "{\"title"; the lines after it must still load.
        Files.write(file.toPath(), ("{\"title\":\"A\",\"url\":\"http://a.example/\",\"folder\":\"\",\"order\":\"\"}\n{\"title\n"
                + "{\"title\":\"C\",\"url\":\"http://c.example/\",\"folder\":\"\",\"order\":\"\"}\n").getBytes("UTF-8"));
        BookmarkStore store = new BookmarkStore(context, "hwbbmg.dat");
        // C, which sits after the broken line, is indexed, so adding it again is refused.
        assertFalse(store.addBookmark(new HistoryItem("http://c.example/", "C"), "hwbbmg.dat"));
        // Removing A rewrites the file; afterwards C is the first entry that loads, and the broken
        // line does not come back as a bookmark.
        assertTrue(store.removeBookmark("http://a.example/", "hwbbmg.dat"));
        assertEquals("http://c.example/", ((HistoryItem) store.loadBookmarks(false, "hwbbmg.dat").get(0)).getTitle());
    }

    @Test
    public void aBookmarkWithAnAmpersandIsFoundAfterAReload() {
        // The ampersand and quotes must round-trip unchanged through the file and the duplicate
        // index.
        String url = "http://a.example/?q=1&r='2'";
        assertTrue(new BookmarkStore(context, "hwbbmg.dat").addBookmark(new HistoryItem(url, "A"), "hwbbmg.dat"));
        BookmarkStore reopened = new BookmarkStore(context, "hwbbmg.dat");
        assertEquals(url, ((HistoryItem) reopened.loadBookmarks(false, "hwbbmg.dat").get(0)).getTitle());
        assertFalse(reopened.addBookmark(new HistoryItem(url, "A"), "hwbbmg.dat"));
        assertTrue(reopened.removeBookmark(url, "hwbbmg.dat"));
    }

    @Test
    public void eachModeKeepsItsOwnBookmarkIndex() {
        BookmarkStore green = new BookmarkStore(context, "hwbbmg.dat");
        // The same address goes into the red file first; the green add still succeeds, so the red
        // add did not mark it as present for green.
        assertTrue(new BookmarkStore(context, "hwbbmr.dat").addBookmark(new HistoryItem("http://a.example/", "A"), "hwbbmr.dat"));
        assertTrue(green.addBookmark(new HistoryItem("http://a.example/", "A"), "hwbbmg.dat"));
    }

    @Test
    public void editingABookmarksAddressLetsTheOldOneBeAddedAgain() {
        BookmarkStore green = new BookmarkStore(context, "hwbbmg.dat");
        assertTrue(green.addBookmark(new HistoryItem("http://a.example/", "A"), "hwbbmg.dat"));
        List<HistoryItem> marks = green.loadBookmarks(false, "hwbbmg.dat");
        // In this crosswise layout setTitle changes the address; saveBookmarks must drop the old
        // address from the index, or the next add would be refused.
        marks.get(0).setTitle("http://b.example/");
        green.saveBookmarks(marks, "hwbbmg.dat");
        assertTrue(green.addBookmark(new HistoryItem("http://a.example/", "A"), "hwbbmg.dat"));
    }

    @Test
    public void historySearchGivesTheNewestFiveMatchesFirstInEachMode() {
        HistoryDatabaseHelper green = new HistoryDatabaseHelper(context);
        HistoryDatabase red = new HistoryDatabase(context);
        // Six visits, s1 to s6, go into each mode; search is static and returns at most five,
        // newest first.
        for (int i = 1; i <= 6; i++) {
            green.recordVisit("http://s" + i + ".example/", "S" + i);
            red.addHistory("http://s" + i + ".example/", "S" + i);
        }
        assertEquals("http://s6.example/", ((HistoryItem) HistoryDatabaseHelper.searchHistory("example").get(0)).getTitle());
        // Index 0 is s6 and index 4 is s2, so s1, the oldest, is cut off.
        assertEquals("http://s2.example/", ((HistoryItem) HistoryDatabaseHelper.searchHistory("example").get(4)).getTitle());
        assertEquals("http://s6.example/", ((HistoryItem) HistoryDatabase.searchHistory("example").get(0)).getTitle());
        assertEquals("http://s2.example/", ((HistoryItem) HistoryDatabase.searchHistory("example").get(4)).getTitle());
    }

    @Test
    public void historyKeepsOneRowPerUrlNewestFirstInEachMode() {
        HistoryDatabaseHelper green = new HistoryDatabaseHelper(context);
        green.recordVisit("http://a.example/", "A");
        green.recordVisit("http://b.example/", "B");
        // A revisit keeps one row per address, moves it to the front and takes the newer name, "A
        // again".
        green.recordVisit("http://a.example/", "A again");
        List<HistoryItem> all = HistoryDatabaseHelper.getAllHistory();
        assertEquals(2, all.size());
        assertEquals("http://a.example/", all.get(0).getTitle());
        assertEquals("A again", all.get(0).getUrl());
        // Search matches a part of the address: "b.ex" finds b.example.
        assertEquals("http://b.example/", ((HistoryItem) HistoryDatabaseHelper.searchHistory("b.ex").get(0)).getTitle());
        green.deleteHistory("http://a.example/");
        assertEquals(1, HistoryDatabaseHelper.getAllHistory().size());

        HistoryDatabase red = new HistoryDatabase(context);
        red.addHistory("http://r.example/", "R");
        red.addHistory("http://r.example/", "R'");
        assertEquals(1, HistoryDatabase.getAllHistory().size());
        // Red history has its own table: after two red adds of one address and before the red
        // delete, green still holds its single row.
        assertEquals(1, HistoryDatabaseHelper.getAllHistory().size());
        red.deleteHistory("http://r.example/");
        assertTrue(HistoryDatabase.searchHistory("r.ex").isEmpty());
    }

    @Test
    public void savedSitesComeBackAsRecordsAndDeleteByRowId() {
        SessionStore store = new SessionStore(context);
        // The apostrophes must survive storage; rows come back in the order they were added.
        store.addSite(site("O'Brien's", "http://o.example/", "defaultsite.png"));
        store.addSite(site("Two", "http://two.example/", "http://two.example/i.png"));
        List<SimpleRecord> rows = store.loadSessions();
        assertEquals("O'Brien's", rows.get(0).title);
        assertEquals("http://o.example/", rows.get(0).link);
        // The icon is stored as given, whether it is a bundled file name or a full URL.
        assertEquals("defaultsite.png", rows.get(0).icon);

        // Deletion is by the row id carried in the record; a new SessionStore sees one row left,
        // so the delete reached storage.
        store.deleteRecord(rows.get(0).id);
        rows = new SessionStore(context).loadSessions();
        assertEquals(1, rows.size());
        assertEquals("http://two.example/i.png", rows.get(0).icon);
    }

    @Test
    public void adBlockingUsesTheHostsFromTheAssetAndTheSetting() throws Exception {
        // hosts is a static map shared by every filter and test; clearing it makes the wait below
        // depend on this filter's own load.
        AdBlockFilter.hosts.clear();
        AdBlockFilter filter = new AdBlockFilter(context);
        // The hosts load in the background; this polls for up to 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && !AdBlockFilter.hosts.containsKey("doubleclick.net"); i++) {
            Thread.sleep(10);
        }
        assertTrue(filter.isBlocked("https://www.doubleclick.net/ad.js"));
        assertTrue(filter.isBlocked("http://DoubleClick.net"));
        assertFalse(filter.isBlocked("https://ads.doubleclick.net/x"));
        assertFalse(filter.isBlocked("https://example.org/doubleclick.net"));

        // commit() writes synchronously, so updateSetting reads the new false value.
        context.getSharedPreferences("settings", 0).edit().putBoolean("AdsRem", false).commit();
        filter.updateSetting();
        assertFalse(filter.isBlocked("https://www.doubleclick.net/ad.js"));
    }

    static WebView tabPage() {
        // The flag is static, so it stays false for every later test in the same JVM.
        SMWebBroMainActivityRed.protectionEnabled = false;
        return Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get().currentTab.getWebView();
    }

    @Test
    public void tabAnswersBlockedAdRequestsEmpty() throws Exception {
        WebView page = tabPage();
        // The activity's filter fills the same static hosts map in the background, so the test
        // waits as above.
        for (int i = 0; i < 500 && !AdBlockFilter.hosts.containsKey("doubleclick.net"); i++) {
            Thread.sleep(10);
        }
        WebViewClient client = shadowOf(page).getWebViewClient();
        WebResourceResponse answer = client.shouldInterceptRequest(page, "https://www.doubleclick.net/ad.js");
        // A blocked request gets a response whose stream is empty: the first read already returns
        // -1.
        assertEquals(-1, answer.getData().read());
        // null lets the WebView fetch the request itself.
        assertNull(client.shouldInterceptRequest(page, "https://example.org/app.js"));
    }

    @Test
    public void tabHandsOtherSchemesToTheirAppOrTheStore() {
        WebView page = tabPage();
        Activity screen = (Activity) page.getContext();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // false means the WebView loads the page; a scheme that no app handles is also left to the
        // WebView.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://example.org/"));
        assertFalse(client.shouldOverrideUrlLoading(page, "nosuchscheme:x"));

        // An intent: URI whose package is not installed sends the user to a market search for that
        // package name.
        assertTrue(client.shouldOverrideUrlLoading(page, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("market://search?q=pname:com.example.scanner", shadowOf(screen).getNextStartedActivity().getDataString());

        // Registering a resolver gives the geo: URI an app to open it, so the tab hands the URI
        // over.
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=cafe"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.example.maps";
        maps.activityInfo.name = "Maps";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(map, maps);
        assertTrue(client.shouldOverrideUrlLoading(page, "geo:0,0?q=cafe"));
        // getNextStartedActivity pops the queue, so the market intent was already consumed above.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("geo:0,0?q=cafe", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
