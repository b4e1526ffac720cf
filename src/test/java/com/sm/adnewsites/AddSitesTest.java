/*
 * Robolectric tests for AddSiteMainActivity, reached the way a user reaches it: a browser is
 * built, its last grid tile is clicked, and the started intent builds the add screen. Statics on
 * AddSitesFragment, AdConstants and SMWebBroMainActivityRed outlive each test. setUp therefore
 * turns off the server check and protection, and tearDown restores the URLs and turns the check
 * back on. Results are read back through the browsers' static tile lists, SessionStore and the
 * latest AlertDialog.
 */
package com.sm.adnewsites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sm.ads.AdConstants;
import com.sm.hidden.webbrowser.android.R;
import com.sm.hiddenmedia.HiddenPagerAdapter;
import com.sm.webbrowser.AppTestBase;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SessionStore;
import com.sm.webbrowser.SimpleRecord;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The add-site screen: its tabs and pager, the recommended list and its refresh, adding a site (with its one-button dialog), leaving. */
public class AddSitesTest extends AppTestBase {

    /**
     * Captured when the test instance is created, before any test points them at a local server,
     * so tearDown can put the originals back.
     */
    final String versionUrl = AdConstants.addVersionUrl;
    final String sitesUrl = AdConstants.addSitesUrl;

    @Before
    public void setUp() {
        // The server version check stays off unless a test turns it on, as the server-update test
        // does. The list then comes from the local file or the bundled asset.
        AddSitesFragment.serverCheckPending = false;
        SMWebBroMainActivityRed.protectionEnabled = false;
    }

    @After
    public void tearDown() {
        AdConstants.addVersionUrl = versionUrl;
        AdConstants.addSitesUrl = sitesUrl;
        AddSitesFragment.serverCheckPending = true;
    }

    /** The normal browser, and the add screen that its last ("Add") tile starts. */
    static AddSiteMainActivity openAddScreen(Activity browser) {
        // Takes the grid's last position to be the "Add" tile; performItemClick with a null view
        // goes straight to the item click listener.
        GridView grid = browser.findViewById(R.id.siteicons);
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent started = shadowOf(browser).getNextStartedActivity();
        // Builds the screen from the exact intent the browser started, so any extras that identify
        // the opening browser reach it.
        return Robolectric.buildActivity(AddSiteMainActivity.class, started).setup().get();
    }

    static SMWebBroMainActivityGreen browser() {
        return Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
    }

    static String lastTileTitle() {
        // The static shortcut list always ends with "Add", and a newly added site lands just
        // before it, so the second-to-last title is returned.
        List<?> tiles = SMWebBroMainActivityGreen.siteShortcuts;
        assertEquals("Add", ((com.sm.webbrowser.GridItem) tiles.get(tiles.size() - 1)).getTitle());
        return ((com.sm.webbrowser.GridItem) tiles.get(tiles.size() - 2)).getTitle();
    }

    static String dialogMessage(Activity owner) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps its owner, so comparing base contexts proves the dialog
        // belongs to this screen and not another.
        assertSame(owner, ((ContextWrapper) dialog.getContext()).getBaseContext());
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void addTileOpensTwoTabsThatFollowThePager() {
        AddSiteMainActivity screen = openAddScreen(browser());
        ActionBar bar = screen.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(screen.getString(R.string.recommended), bar.getTabAt(0).getText());
        assertEquals(screen.getString(R.string.menu_manual), bar.getTabAt(1).getText());
        ViewPager pager = screen.findViewById(R.id.pager);
        // the pager: page 0 recommended, page 1 manual
        HiddenPagerAdapter pages = (HiddenPagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(0) instanceof AddSitesFragment);
        assertTrue(pages.getItem(1) instanceof AddSiteFragment);
        // Tabs and pager are linked both ways: selecting tab 1 moves the pager, and paging back to
        // 0 selects the first tab again.
        bar.selectTab(bar.getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());
    }

    @Test
    public void recommendedListComesFromTheAssetWithTopSitesFirstAndOpen() {
        AddSiteMainActivity screen = openAddScreen(browser());
        ExpandableListView list = screen.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The bundled list has three groups, and only group 0 starts expanded. getChildView with a
        // null convert view inflates a fresh row.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("TopSites", adapter.getGroup(0));
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        TextView row = adapter.getChildView(0, 1, false, null, list).findViewById(R.id.lblListItem);
        assertEquals("DuckDuckGo", row.getText());
        assertTrue(AddSitesFragment.readLocalFile(screen, "addsites.json").contains("Wiktionary"));
    }

    @Test
    public void localListIsReadFirstAndABrokenOneFallsBackToTheAsset() throws Exception {
        SMWebBroMainActivityGreen browser = browser();
        // Writes to the same place the list is read from: under "SM" on external storage when it
        // is mounted, otherwise the app's files directory.
        File local = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "SM/addsites.json") : new File(browser.getFilesDir(), "addsites.json");
        local.getParentFile().mkdirs();
        // A list with one group and one site: if the local copy is read first, the first child
        // becomes "Mine".
        Files.write(local.toPath(), "{\"TopSites\":[{\"Name\":\"Mine\",\"URL\":\"http://m.example/\",\"Icon\":\"icon\",\"CategoryIcon\":\"icon\"}]}".getBytes("UTF-8"));
        ExpandableListView list = openAddScreen(browser).findViewById(R.id.lvExp);
        assertEquals("Mine", list.getExpandableListAdapter().getChild(0, 0));

        // Unparseable content must not leave the list empty; the screen falls back to the
        // three-group asset.
        Files.write(local.toPath(), "not json".getBytes("UTF-8"));
        list = openAddScreen(browser).findViewById(R.id.lvExp);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void newerListOnTheServerReplacesTheLocalCopy() throws Exception {
        byte[] fresh = "{\"TopSites\":[{\"Name\":\"Fresh\",\"URL\":\"http://fresh.example/\",\"Icon\":\"icon\",\"CategoryIcon\":\"icon\"}]}"
                .getBytes("UTF-8");
        // Port 0 lets the system choose a free port, which is read back below to build both URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The version endpoint answers 3. The saved version becoming 3 shows that the downloaded
        // list was accepted.
        server.createContext("/ver", exchange -> reply(exchange, "3".getBytes("UTF-8")));
        server.createContext("/sites", exchange -> reply(exchange, fresh));
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdConstants.addVersionUrl = base + "/ver";
            AdConstants.addSitesUrl = base + "/sites";
            // Turned on only here, after both URLs point at the local server.
            AddSitesFragment.serverCheckPending = true;
            AddSiteMainActivity screen = openAddScreen(browser());
            // The update finishes asynchronously, so the test polls up to 500 times at 10 ms
            // (about 5 seconds) until the saved version reads 3.
            for (int i = 0; i < 500 && AddSitesFragment.getSavedVersion(screen) != 3; i++) {
                Thread.sleep(10);
            }
            assertEquals(3, AddSitesFragment.getSavedVersion(screen));
            assertTrue(AddSitesFragment.readLocalFile(screen, "addsites.json").contains("Fresh"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Sends a 200 with an exact Content-Length, then closes the exchange, which flushes the body
     * to the client.
     */
    static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Finds the group's index by its title and expands it so its children become rows. It then
     * clicks the child at its flat list position.
     */
    static void clickSite(AddSiteMainActivity screen, String group, int child) {
        ExpandableListView list = screen.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int g = 0;
        while (!group.equals(adapter.getGroup(g))) {
            g++;
        }
        list.expandGroup(g);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), 0);
    }

    @Test
    public void recommendedSiteIsAddedOnceToTheGridAndTheStore() {
        SMWebBroMainActivityGreen browser = browser();
        AddSiteMainActivity screen = openAddScreen(browser);
        // Child 2 of the "Reference" group in the bundled asset is the site whose title and link
        // are checked below.
        clickSite(screen, "Reference", 2);
        assertEquals("Wiktionary", lastTileTitle());
        // The new record is the store's first, and its id matches the new tile's source id, which
        // ties the grid and the store together.
        SimpleRecord saved = new SessionStore(screen).loadSessions().get(0);
        assertEquals("https://www.wiktionary.org/", saved.link);
        assertEquals("icon", saved.icon);
        List<?> tiles = SMWebBroMainActivityGreen.siteShortcuts;
        assertEquals(saved.id, ((com.sm.webbrowser.GridItem) tiles.get(tiles.size() - 2)).getSource().id);
        assertTrue(screen.isFinishing());

        // Adding the same site again shows the already-added dialog on this screen, and the store
        // still holds one record.
        screen = openAddScreen(browser);
        clickSite(screen, "Reference", 2);
        assertEquals(screen.getString(R.string.allready_added), dialogMessage(screen));
        assertEquals(1, new SessionStore(screen).loadSessions().size());
    }

    /**
     * Both fields are replaced on each call, so text from an earlier attempt never carries over.
     */
    static void type(AddSiteMainActivity screen, String title, String url) {
        ((EditText) screen.findViewById(R.id.titletext)).setText(title);
        ((EditText) screen.findViewById(R.id.urltext)).setText(url);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void siteTypedByHandIsCheckedThenAddedToTheBrowserThatOpenedTheScreen() {
        AddSiteMainActivity screen = openAddScreen(browser());
        // A two-character title is refused with the titlelongwarning message even though its URL
        // is valid.
        type(screen, "ab", "http://mine.example/");
        assertEquals(screen.getString(R.string.titlelongwarning), dialogMessage(screen));
        type(screen, "Mine", "not an address");
        assertEquals(screen.getString(R.string.invalidURL), dialogMessage(screen));
        // An upper-case spelling of a site already in the grid still counts as already added.
        type(screen, "Mine", "HTTPS://WWW.WIKIPEDIA.ORG/");
        assertEquals(screen.getString(R.string.allready_added), dialogMessage(screen));
        // The one-button dialog only closes itself; the screen stays open for another try.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(screen.isFinishing());

        // The tile lands in the browser that started the screen, and the screen finishes.
        type(screen, "Mine", "http://mine.example/");
        assertEquals("Mine", lastTileTitle());
        assertEquals("http://mine.example/", new SessionStore(screen).loadSessions().get(0).link);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void siteAddedInProtectedModeGoesToTheProtectedBrowser() {
        SMWebBroMainActivityRed.directResume = true;
        SMWebBroMainActivityRed red = Robolectric.buildActivity(SMWebBroMainActivityRed.class).setup().get();
        AddSiteMainActivity screen = openAddScreen(red);
        type(screen, "Hidden", "http://hidden.example/");
        // The protected browser keeps its own static list, siteItems, and the new tile goes just
        // before that list's last entry.
        List<?> tiles = SMWebBroMainActivityRed.siteItems;
        assertEquals("Hidden", ((com.sm.webbrowser.GridItem) tiles.get(tiles.size() - 2)).getTitle());
        assertEquals("http://hidden.example/", new SessionStore(screen).loadSessions().get(0).link);
    }

    @Test
    public void backGoesToTheBrowserOfTheCurrentMode() {
        for (Class<?> browser : new Class<?>[] {SMWebBroMainActivityGreen.class, SMWebBroMainActivityRed.class}) {
            // The screen is built without an intent from a browser, so the Back target depends on
            // protectionEnabled alone.
            SMWebBroMainActivityRed.protectionEnabled = browser == SMWebBroMainActivityRed.class;
            AddSiteMainActivity screen = Robolectric.buildActivity(AddSiteMainActivity.class).setup().get();
            screen.onBackPressed();
            assertEquals(browser.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
