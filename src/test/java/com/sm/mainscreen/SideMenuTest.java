/*
 * Robolectric tests that drive the options menu and the open-tabs menu of the normal (Green) and
 * protected (Red) browsers through their real views. Static helpers build a browser, drain the
 * main looper, open a menu by clicking its button and then click rows or buttons inside the
 * fragment found by its tag. Most helpers assert that the menu closed again. setUp clears two Red
 * statics before each test, and red() sets directResume again just before building, so setUp must
 * run before red(). Results are read from started intents, the tab list, WebView shadows and files
 * the browser writes.
 */
package com.sm.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppTestBase;
import com.sm.webbrowser.BrowserTab;
import com.sm.webbrowser.FileManagerDirectory;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SettingsActivityGreen;
import com.sm.webbrowser.SettingsActivityRed;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The options side menu and the open-tabs side menu (with the tab strip) of both browsers. */
public class SideMenuTest extends AppTestBase {

    @Before
    public void setUp() {
        // Both are statics that outlive a test in the shared class loader, and red() sets
        // directResume, so each test resets them to start from the same state.
        SMWebBroMainActivityRed.protectionEnabled = false;
        SMWebBroMainActivityRed.directResume = false;
    }

    static SMWebBroMainActivityGreen green() {
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        idle();
        return green;
    }

    static SMWebBroMainActivityRed red() {
        // Must be set before buildActivity so the Red activity's lifecycle callbacks run with it;
        // setUp clears it for the next test.
        SMWebBroMainActivityRed.directResume = true;
        SMWebBroMainActivityRed red = Robolectric.buildActivity(SMWebBroMainActivityRed.class).setup().get();
        idle();
        return red;
    }

    static void idle() {
        // Advances the main looper clock by one second, running tasks posted up to then; the
        // second idle runs whatever those tasks posted, so the menu and tab work has settled
        // before any assertion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean menuShown(Activity browser) {
        // Dispatches on the concrete class because slidingMenu is reached separately on each
        // browser; any other activity is cast to Green and would throw ClassCastException.
        return browser instanceof SMWebBroMainActivityRed ? ((SMWebBroMainActivityRed) browser).slidingMenu.j()
                : ((SMWebBroMainActivityGreen) browser).slidingMenu.j();
    }

    static List<?> tabs(Activity browser) {
        return browser instanceof SMWebBroMainActivityRed ? ((SMWebBroMainActivityRed) browser).getTabList()
                : ((SMWebBroMainActivityGreen) browser).getTabList();
    }

    /** Opens a side menu with its button and returns the view of the fragment in it. */
    static View openMenu(Activity browser, int button, String tag) {
        // The click must open the menu at once, as the assert checks. The fragment is then found
        // by its tag ("menufragment" or "opentabs"), and an unknown tag would make getView throw
        // NullPointerException.
        browser.findViewById(button).performClick();
        assertTrue(menuShown(browser));
        return browser.getFragmentManager().findFragmentByTag(tag).getView();
    }

    static String optionRow(Activity browser, int position) {
        // The position is passed both as the position and as the id to mimic a tap. The options
        // list and the tabs list both use the id smboptions, each inside its own fragment.
        ListView rows = openMenu(browser, R.id.options, "menufragment").findViewById(R.id.smboptions);
        rows.performItemClick(null, position, position);
        idle();
        assertFalse(menuShown(browser));
        Intent started = shadowOf(browser).getNextStartedActivity();
        // Returns the class name of an explicit intent, otherwise its action, or null when nothing
        // was started. For example, row 1 gives a settings class name, row 5 gives ACTION_CHOOSER,
        // and row 3 gives null.
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    static void tabsButton(Activity browser, int button) {
        // Every bottom button of the tabs list is expected to close the menu. Tests that need the
        // menu to stay open use tabRow instead.
        openMenu(browser, R.id.rightmenu, "opentabs").findViewById(button).performClick();
        idle();
        assertFalse(menuShown(browser));
    }

    static View tabRow(Activity browser, int position) {
        ListView rows = openMenu(browser, R.id.rightmenu, "opentabs").findViewById(R.id.smboptions);
        // The adapter must hold exactly one row per tab. A null convertView makes getView build a
        // fresh row, so clicks on it reach that row's own listeners.
        assertEquals(tabs(browser).size(), rows.getAdapter().getCount());
        return rows.getAdapter().getView(position, null, rows);
    }

    static void visit(BrowserTab tab, String url, String title) {
        WebView page = tab.getWebView();
        tab.loadUrl(url);
        // loadUrl alone fires no client callbacks under Robolectric, so onPageStarted and
        // onReceivedTitle are called by hand. This lets the tab record the url and title as it
        // would during a real load.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
        idle();
    }

    @Test
    public void optionsMenuListsEightActionsAndTheModeSwitchOnlyWhenProtected() {
        View normal = openMenu(green(), R.id.options, "menufragment");
        ListView rows = normal.findViewById(R.id.smboptions);
        assertEquals(8, rows.getAdapter().getCount());
        assertEquals(normal.getResources().getStringArray(R.array.optionitems)[3], rows.getAdapter().getItem(3));
        View row = rows.getAdapter().getView(7, null, rows);
        // getCreatedFromResId names the drawable resource the icon background came from. Row 7
        // must be ra in the normal browser and rar in the protected one, and normalmode is shown
        // only in the protected one.
        assertEquals(R.drawable.ra, shadowOf(row.findViewById(R.id.option_icon).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, normal.findViewById(R.id.normalmode).getVisibility());

        View hidden = openMenu(red(), R.id.options, "menufragment");
        rows = hidden.findViewById(R.id.smboptions);
        row = rows.getAdapter().getView(7, null, rows);
        assertEquals(R.drawable.rar, shadowOf(row.findViewById(R.id.option_icon).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.normalmode).getVisibility());
    }

    @Test
    public void normalSideMenusAreBuiltFromTheirOwnBrowserBeforeItIsPublished() {
        SMWebBroMainActivityGreen green = green();
        // With the published browser cleared, the fragments below can only fill their lists from
        // the activity they are attached to. They must still give 8 options and 1 tab row.
        SMWebBroMainActivityGreen.currentActivity = null; // as while a restored browser is still being created
        Menufragment options = new Menufragment();
        OpenTabs list = new OpenTabs();
        // commitNow attaches both fragments synchronously, so their views exist on the next line.
        green.getFragmentManager().beginTransaction().add(android.R.id.content, options).add(android.R.id.content, list).commitNow();
        assertEquals(8, ((ListView) options.getView().findViewById(R.id.smboptions)).getAdapter().getCount());
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.smboptions)).getAdapter().getCount());
    }

    @Test
    public void optionRowsOpenTheScreensOfTheirMode() {
        SMWebBroMainActivityGreen green = green();
        // Row 0 opens the file manager in either mode, and row 1 opens the settings screen that
        // matches the browser's mode.
        assertEquals(FileManagerDirectory.class.getName(), optionRow(green, 0));
        assertEquals(SettingsActivityGreen.class.getName(), optionRow(green, 1));
        assertEquals(SettingsActivityRed.class.getName(), optionRow(red(), 1));
    }

    @Test
    public void protectedOptionRowsActOnTheCurrentPage() throws Exception {
        SMWebBroMainActivityRed red = red();
        visit(red.currentTab, "http://a.example/", "Page A");
        // Row 3 starts nothing, but the current page's title must end up in hwbbmr.dat under the
        // files dir. The rows after it load Favorite.html or his.html into the current tab, start
        // a chooser, show a dialog or start an ACTION_VIEW intent.
        assertNull(optionRow(red, 3));
        assertTrue(new String(Files.readAllBytes(new File(red.getFilesDir(), "hwbbmr.dat").toPath())).contains("Page A"));
        optionRow(red, 4);
        assertEquals("file://" + new File(red.getFilesDir(), "Favorite.html"), shadowOf(red.currentTab.getWebView()).getLastLoadedUrl());
        optionRow(red, 2);
        assertTrue(shadowOf(red.currentTab.getWebView()).getLastLoadedUrl().endsWith("his.html"));
        assertEquals(Intent.ACTION_CHOOSER, optionRow(red, 5));
        assertNull(optionRow(red, 6));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Intent.ACTION_VIEW, optionRow(red, 7));
    }

    @Test
    public void normalModeIconTakesTheProtectedCookiesAlongAndOpensTheNormalBrowser() {
        SMWebBroMainActivityRed red = red();
        visit(red.currentTab, "http://a.example/", "Page A");
        // A cookie is set for the visited url so the mode switch has a protected cookie to carry
        // over.
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");
        openMenu(red, R.id.options, "menufragment").findViewById(R.id.normalmode).performClick();
        idle();
        assertFalse(menuShown(red));
        assertEquals(SMWebBroMainActivityGreen.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
        // The cookie is stored in the setGreenModeCookie preferences as a string set keyed by the
        // page url, here holding "k=v".
        assertTrue(red.getSharedPreferences("setGreenModeCookie", 0).getStringSet("http://a.example/", null).contains("k=v"));
    }

    @Test
    public void tappingATabRowShowsThatTab() {
        SMWebBroMainActivityGreen green = green();
        // newtabf adds a second tab, so the list has two rows. Row 0 is the first tab, whose title
        // comes from onReceivedTitle.
        tabsButton(green, R.id.newtabf);
        assertEquals(2, tabs(green).size());
        BrowserTab first = (BrowserTab) tabs(green).get(0);
        visit(first, "http://a.example/", "Page A");
        View row = tabRow(green, 0);
        assertEquals("Page A", String.valueOf(((android.widget.TextView) row.findViewById(R.id.app_title)).getText()));
        // Tapping a row's title makes that tab current and, unlike the bottom buttons, leaves the
        // menu open.
        row.findViewById(R.id.app_title).performClick();
        idle();
        assertSame(first, green.currentTab);
        assertTrue(menuShown(green));
    }

    @Test
    public void deleteOnARowClosesThatTabAndTheListStaysOpenInBothModes() {
        for (boolean hidden : new boolean[] {false, true}) {
            Activity browser = hidden ? red() : green();
            tabsButton(browser, R.id.newtabf);
            BrowserTab first = (BrowserTab) tabs(browser).get(0);
            // After newtabf the new tab is current, so row 0 is the other tab. Deleting it removes
            // it from the list and detaches its view from the tab strip, while the menu stays
            // open.
            tabRow(browser, 0).findViewById(R.id.deletetab).performClick();
            idle();
            assertTrue(menuShown(browser));
            assertEquals(1, tabs(browser).size());
            assertFalse(tabs(browser).contains(first));
            assertNull(first.getTabView().getParent());
            // the row of the tab on screen closes nothing
            tabRow(browser, 0).findViewById(R.id.deletetab).performClick();
            idle();
            assertEquals(1, tabs(browser).size());
        }
    }

    @Test
    public void newTabsFromTheListScrollTheTabStripToThemInBothModes() {
        for (boolean hidden : new boolean[] {false, true}) {
            Activity browser = hidden ? red() : green();
            HorizontalScrollView strip = browser.findViewById(R.id.tabScroll);
            // Twelve tabs are added so the newest lies beyond the strip's start. Drawing the
            // window into a 1x1 bitmap only forces a layout and draw pass, after which a positive
            // scrollX shows the strip moved toward the new tab.
            for (int i = 0; i < 12; i++) {
                tabsButton(browser, R.id.newtabf);
            }
            browser.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            assertTrue(strip.getScrollX() > 0);
        }
    }

    @Test
    public void bottomButtonsOfTheTabsList() {
        SMWebBroMainActivityRed red = red();
        tabsButton(red, R.id.newtabf);
        assertEquals(2, tabs(red).size());
        visit(red.currentTab, "http://a.example/", "Page A");
        WebView page = red.currentTab.getWebView();
        // Two history entries give goBack and goForward somewhere to go; the shadow counts each
        // call.
        shadowOf(page).pushEntryToHistory("http://a.example/");
        shadowOf(page).pushEntryToHistory("http://b.example/");
        tabsButton(red, R.id.backf);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        tabsButton(red, R.id.nextf);
        assertEquals(1, shadowOf(page).getGoForwardInvocations());
        // homef hides the page's WebView and renames the current tab to the new-tab label.
        // Pressing back in that state brings the tab count from two down to one.
        tabsButton(red, R.id.homef);
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(red.getString(R.string.menu_new_tab), String.valueOf(red.currentTab.getTabView().getText()));
        tabsButton(red, R.id.backf);
        assertEquals(1, tabs(red).size());
        tabsButton(red, R.id.downloadf);
        assertEquals(FileManagerDirectory.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
    }
}
