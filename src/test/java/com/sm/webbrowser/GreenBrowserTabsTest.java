/*
 * Robolectric tests for starting the normal browser and managing its tabs: the launch state, URLs
 * handed in by intent, restoring tabs after the activity is destroyed, opening, switching and
 * closing tabs, the back key, windows requested by pages, and pause and resume. Tab state is
 * checked through getTabList, currentTab, the TabLayout strip and which WebView is attached to the
 * holder view. Only the current tab's WebView is expected to be parented there, and the others are
 * detached.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.hidden.webbrowser.android.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Normal browser: opening the screen and its tabs. */
public class GreenBrowserTabsTest extends GreenBrowserTestBase {

    /**
     * The strip holds one child view per open tab.
     */
    LinearLayout tabStrip() {
        return (LinearLayout) green.findViewById(R.id.TabLayout);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void opensWithOneTabAndTheSiteGrid() {
        start();
        assertEquals(1, green.getTabList().size());
        assertEquals(1, tabStrip().getChildCount());
        assertSame(green.findViewById(R.id.holder), page().getParent());
        GridView grid = (GridView) green.findViewById(R.id.siteicons);
        // default sites from the asset, then the "Add" tile
        assertEquals(DefaultSiteLoader.defaultSites.size() + 1, grid.getAdapter().getCount());
        assertTrue(DefaultSiteLoader.defaultSites.size() > 0);
        // While the start page shows, the WebView is GONE and the site grid is visible in its
        // place.
        assertEquals(WebView.GONE, page().getVisibility());
        assertTilesShown(green, R.id.siteicons);
    }

    @Test
    public void urlHandedInOpensOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/")).addCategory(Intent.CATEGORY_BROWSABLE);
        // another app's link reaches the normal browser through its manifest filter
        assertTrue(context.getPackageManager().queryIntentActivities(link, 0).stream()
                .anyMatch(info -> info.activityInfo.name.equals(SMWebBroMainActivityGreen.class.getName())));
        // The handed-in link loads in the single tab rather than opening an extra one.
        start(link);
        assertEquals(1, green.getTabList().size());
        assertEquals("http://example.com/", loaded());
    }

    @Test
    public void localFileHandedInIsBlocked() {
        // A file: URI from outside is not loaded; the tab stays empty and a blocked toast is
        // shown.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/page.html")));
        assertEquals(1, green.getTabList().size());
        assertNull(loaded());
        assertEquals(context.getString(R.string.message_blocked_local), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openTabsComeBackOnTheNextStart() {
        start();
        go("http://example.com/a");
        green.findViewById(R.id.action_new_tab).performClick();
        go("http://example.org/b");
        // Destroying the activity saves the open tabs; the next start restores both and shows the
        // last one.
        controller.pause().stop().destroy();
        start();
        assertEquals(2, green.getTabList().size());
        assertEquals("http://example.com/a", ((BrowserTab) green.getTabList().get(0)).getUrl());
        assertEquals("http://example.org/b", loaded());
    }

    @Test
    public void newTabButtonOpensATab() {
        start();
        BrowserTab first = green.currentTab;
        green.findViewById(R.id.action_new_tab).performClick();
        assertEquals(2, green.getTabList().size());
        assertNotSame(first, green.currentTab);
        assertEquals(2, tabStrip().getChildCount());
        assertSame(green.findViewById(R.id.holder), page().getParent());
        // The previous tab's WebView is detached, so only the current page sits in the holder.
        assertNull(first.getWebView().getParent());
    }

    @Test
    public void longPressOnNewTabReopensTheClosedTab() {
        start();
        go("http://example.com/closed");
        green.findViewById(R.id.action_new_tab).performClick();
        ((BrowserTab) green.getTabList().get(0)).getTabView().performLongClick();
        assertEquals(1, green.getTabList().size());
        green.findViewById(R.id.action_new_tab).performLongClick();
        assertEquals(2, green.getTabList().size());
        assertEquals("http://example.com/closed", loaded());
        assertEquals(context.getString(R.string.deleted_tab), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingATabShowsIt() {
        start();
        go("http://example.com/");
        BrowserTab first = green.currentTab;
        green.findViewById(R.id.action_new_tab).performClick();
        first.getTabView().performClick();
        assertSame(first, green.currentTab);
        assertSame(green.findViewById(R.id.holder), first.getWebView().getParent());
        // The address field shows the URL without its scheme.
        assertEquals("example.com/", green.urlField.getText().toString());
    }

    @Test
    public void longPressOnATabClosesIt() {
        start();
        green.findViewById(R.id.action_new_tab).performClick();
        BrowserTab second = green.currentTab;
        WebView closed = second.getWebView();
        second.getTabView().performLongClick();
        assertEquals(1, green.getTabList().size());
        assertNotSame(second, green.currentTab);
        assertTrue(shadowOf(closed).wasDestroyCalled());
        // The remaining tab never loaded a page, so its label is still the menu_new_tab text.
        assertEquals(green.getString(R.string.menu_new_tab), ((BrowserTab) green.getTabList().get(0)).getTabView().getText().toString());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        start();
        go("http://example.com/");
        // When the page can go back, back calls goBack once and leaves the tab open.
        shadowOf(page()).setCanGoBack(true);
        green.onBackPressed();
        assertEquals(1, shadowOf(page()).getGoBackInvocations());
    }

    @Test
    public void backClosesATabThatCannotGoBack() {
        start();
        green.findViewById(R.id.action_new_tab).performClick();
        // A fresh tab cannot go back, so back closes it and leaves one tab.
        green.onBackPressed();
        assertEquals(1, green.getTabList().size());
    }

    @Test
    public void backOnTheLastPageAsksAndClearsHistory() {
        start();
        go("http://example.com/");
        // A recorded visit gives back something to clear; with one tab that cannot go back, back
        // asks to delete history, and confirming removes the HSDBManagerGreen database and
        // finishes the activity.
        green.historyDatabase.recordVisit("http://example.com/", "Example");
        green.onBackPressed();
        assertEquals(context.getString(R.string.deletebrowserhistory), shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(context.getDatabasePath("HSDBManagerGreen").exists());
        assertTrue(green.isFinishing());
    }

    @Test
    public void longPressOnBackClosesEveryTab() {
        start();
        WebView first = page();
        green.findViewById(R.id.action_new_tab).performClick();
        // A long press on back destroys every WebView, empties the tab list and finishes the
        // activity.
        green.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertTrue(green.getTabList().isEmpty());
        assertTrue(green.isFinishing());
    }

    @Test
    public void pageAskingForAWindowGetsANewTab() {
        start();
        go("http://example.com/");
        WebView opener = page();
        // The transport is built from the opener, and the message targets the main looper;
        // onCreateWindow, with isDialog false and isUserGesture true, opens a tab whose WebView is
        // put into the transport.
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 1, transport);
        shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message);
        assertEquals(2, green.getTabList().size());
        assertSame(page(), transport.getWebView());
    }

    @Test
    public void pauseSavesAndResumeSwapsCookiesBack() {
        start();
        go("http://example.com/");
        controller.pause();
        assertTrue(shadowOf(page()).wasOnPauseCalled());
        // memorygr holds each open tab's URL followed by the separator token; there is one tab
        // here.
        assertEquals("http://example.com/|$|SEPARATOR|$|", context.getSharedPreferences("settings", 0).getString("memorygr", ""));
        // The cookie count is set to 2 before resume, and resume is expected to set it back to 1,
        // leave the other screen's protection off and show the address bar.
        SMWebBroMainActivityGreen.saveCookiesNumber(context, 2);
        controller.resume();
        assertEquals(1, context.getSharedPreferences("wbhLockSetting", 0).getInt("cookiesNumber", 0));
        assertFalse(SMWebBroMainActivityRed.protectionEnabled);
        assertTrue(((RelativeLayout) green.findViewById(R.id.urlBar)).isShown());
    }
}
