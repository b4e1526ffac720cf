/*
 * Drives the protected browser activity under Robolectric to check address-bar input, tab
 * handling, the popup and sliding menus, both full-screen modes and the WebChromeClient callbacks
 * a tab installs. Each test first calls launch() from RedBrowserTestBase, then acts through views,
 * through the private popup menu read by reflection, or through the shadow WebView's clients, and
 * mostly checks the last URL the current tab's WebView was asked to load. Tests that change
 * preferences pause the activity and resume it with directResume set, and the new values show up
 * in the checks that follow.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.sm.hidden.webbrowser.android.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Address bar, tabs, menus, full screen and the calls a tab makes on the protected screen. */
public class RedBrowserTabsTest extends RedBrowserTestBase {

    /**
     * The address bar is the AutoCompleteTextView with id enterUrl; the cast throws
     * ClassCastException if the layout gives that id another view type.
     */
    AutoCompleteTextView urlField() {
        return (AutoCompleteTextView) red.findViewById(R.id.enterUrl);
    }

    LinearLayout tabStrip() {
        return (LinearLayout) red.findViewById(R.id.TabLayout);
    }

    /**
     * Fires one popup-menu item without showing the menu by reading the activity's private
     * browserMenu field, so renaming that field makes every menu test fail with
     * NoSuchFieldException; idle(0) then runs whatever the item posted to the main looper.
     */
    void menu(int itemId) throws Exception {
        Field field = SMWebBroMainActivityRed.class.getDeclaredField("browserMenu");
        field.setAccessible(true);
        ((PopupMenu) field.get(red)).getMenu().performIdentifierAction(itemId, 0);
        idle(0);
    }

    @Test
    public void enterKeyLoadsAnAddressAndImeActionSearches() {
        launch();
        urlField().setText("example.com");
        urlField().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.com", lastUrl());
        // Text with a space is sent to the default search engine, the space encoded as '+', so
        // "red shoes" ends in "q=red+shoes".
        urlField().setText("red shoes");
        urlField().onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=red+shoes", lastUrl());
    }

    @Test
    public void typedAboutPageLoadsAsItIs() {
        launch();
        red.searchTheWeb("about:blank");
        assertEquals("about:blank", lastUrl());
    }

    @Test
    public void searchRulesForPrefixesAddressesAndTheCustomEngine() {
        red = launch();
        red.searchTheWeb("www.example.org");
        assertEquals("http://www.example.org", lastUrl());
        // A dotted IPv4 address counts as an address, not a search.
        red.searchTheWeb("192.168.0.1");
        assertEquals("http://192.168.0.1", lastUrl());
        // A full URL containing a space is searched, not loaded, and the whole text is
        // URL-encoded: ':' becomes %3A, '/' %2F and the space '+'.
        red.searchTheWeb("https://example.org/a b");
        assertEquals("https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=https%3A%2F%2Fexample.org%2Fa+b", lastUrl());
        red.getSharedPreferences("settings", 0).edit().putInt("search", 0).putString("searchurl", "https://find.example/?q=").commit();
        controller.pause();
        // directResume must be set before resume(); the search that follows then uses the stored
        // engine.
        SMWebBroMainActivityRed.directResume = true;
        controller.resume();
        red.searchTheWeb("cats");
        assertEquals("https://find.example/?q=cats", lastUrl());
    }

    @Test
    public void tabsOpenSwitchCloseAndTheLastClosedReopens() {
        launch();
        visit("http://first.example/", "First");
        BrowserTab first = red.currentTab;
        red.findViewById(R.id.action_new_tab).performClick();
        assertEquals(2, red.getTabList().size());
        // Opening a tab makes the new tab the current one.
        assertTrue(red.currentTab != first);
        first.getTabView().performClick();
        assertEquals(first, red.currentTab);
        // A long click on a tab's view closes it; idle(1000) runs the delayed work the close posts
        // before the tab list and the strip's children are counted.
        first.getTabView().performLongClick();
        idle(1000);
        assertEquals(1, red.getTabList().size());
        assertEquals(1, tabStrip().getChildCount());
        // A long click on the new-tab button brings back the last closed tab at its last URL and
        // shows the deleted_tab toast.
        red.findViewById(R.id.action_new_tab).performLongClick();
        assertEquals(2, red.getTabList().size());
        assertEquals("http://first.example/", lastUrl());
        assertEquals(red.getString(R.string.deleted_tab), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openTabsComeBackOnTheNextStart() {
        launch();
        visit("http://kept.example/", "Kept");
        // The activity is taken through pause, stop and destroy before launch() builds a fresh
        // one, which must come up with the one tab and reload its URL.
        controller.pause().stop().destroy();
        launch();
        assertEquals(1, red.getTabList().size());
        assertEquals("http://kept.example/", lastUrl());
    }

    @Test
    public void stopReloadButtonAndAddressBarIcons() {
        launch();
        visit("http://a.example/", "A");
        ProgressBar bar = (ProgressBar) red.findViewById(R.id.progressBar);
        // visit() ended with progress 100, so the bar starts hidden.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While a page loads, the address bar's right-hand compound drawable, index 2 in start,
        // top, end, bottom order, is the activity's currentIcon.
        assertEquals(red.currentIcon, urlField().getCompoundDrawables()[2]);
        red.findViewById(R.id.back).performClick();
        shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 100);
        // The 300 ms idle lets the hide that follows 100% progress run before the bar is checked.
        idle(300);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // After a second page is loaded, the back button must load the first page's URL again.
        page().loadUrl("about:blank");
        red.findViewById(R.id.back).performClick();
        assertEquals("http://a.example/", lastUrl());
    }

    @Test
    public void popupMenuItems() throws Exception {
        launch();
        // Started activities are taken from the shadow's queue one at a time, so each check reads
        // the intent of the menu item just fired.
        menu(R.id.action_new_tab);
        assertEquals(2, red.getTabList().size());
        menu(R.id.menu_settings);
        assertEquals(SettingsActivityRed.class.getName(), nextStarted().getComponent().getClassName());
        menu(R.id.menu_download);
        assertEquals(FileManagerDirectory.class.getName(), nextStarted().getComponent().getClassName());
        menu(R.id.menu_history);
        assertEquals("file://" + red.getFilesDir() + "/his.html", lastUrl());
    }

    @Test
    public void slidingMenusOpenFromBothButtons() {
        launch();
        red.findViewById(R.id.options).performClick();
        assertTrue(red.slidingMenu.j());
        red.slidingMenu.h();
        red.findViewById(R.id.rightmenu).performClick();
        assertTrue(red.slidingMenu.j());
    }

    @Test
    public void shareAndRateStartTheirIntents() throws Exception {
        launch();
        menu(R.id.menu_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser wrapping a send intent whose text ends with the store details
        // link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + red.getPackageName()));
        // Coming back from the chooser must not start any activity; a lock screen started on
        // resume would appear as the next started intent.
        controller.pause().resume();
        assertNull("back from the chooser: no lock", nextStarted());
        menu(R.id.menu_rate);
        // Rate opens a market: URI for this package.
        assertEquals(Uri.parse("market://details?id=" + red.getPackageName()), nextStarted().getData());
    }

    @Test
    public void findInPageSearchesWithoutLeavingThePage() throws Exception {
        launch();
        visit("http://a.example/", "A");
        menu(R.id.menu_find);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(red.getString(R.string.menu_find), shadowOf(dialog).getTitle());
        ((EditText) shadowOf(dialog).getView()).setText("needle");
        clickDialogButton(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://a.example/", lastUrl());
    }

    @Test
    public void fullScreenVideoCoversTheScreenUntilItEnds() {
        launch();
        visit("http://video.example/", "Video");
        FrameLayout video = new FrameLayout(red);
        // The custom view is wrapped in a FullscreenContainer, the window gets FLAG_FULLSCREEN and
        // the WebView goes GONE; the hide callback passed in does nothing.
        shadowOf(page()).getWebChromeClient().onShowCustomView(video, () -> { });
        View holder = (View) video.getParent();
        assertTrue(holder instanceof FullscreenContainer);
        assertTrue((red.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, page().getVisibility());
        shadowOf(page()).getWebChromeClient().onHideCustomView();
        // onHideCustomView detaches the container and makes the WebView visible again.
        assertNull(holder.getParent());
        assertEquals(View.VISIBLE, page().getVisibility());
    }

    @Test
    public void fullScreenModeSlidesTheAddressBarAway() {
        red = launch();
        red.getSharedPreferences("settings", 0).edit().putBoolean("fullscreen", true).commit();
        controller.pause();
        SMWebBroMainActivityRed.directResume = true;
        controller.resume();
        View urlBar = red.findViewById(R.id.urlBar);
        // With fullscreen on, the address bar is moved into the holder view.
        assertEquals(red.findViewById(R.id.holder), urlBar.getParent());
        // the page is scrolled down by a drag upwards
        long t = SystemClock.uptimeMillis();
        // A drag from y 400 up to y 100 over 300 ms is a 300-pixel upward move; idle(1000) gives
        // the bar time to slide out and end INVISIBLE.
        page().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        page().dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(1000);
        assertEquals(View.INVISIBLE, urlBar.getVisibility());
    }

    @Test
    public void callbacksATabMakes() {
        launch();
        WebChromeClient chrome = shadowOf(page()).getWebChromeClient();
        // a page opens a new window: a new tab gets it
        WebView.WebViewTransport transport = page().new WebViewTransport();
        Message message = Message.obtain(new android.os.Handler(), 0, transport);
        // With the message's transport, onCreateWindow opens a second tab that becomes current,
        // which is why the transport's WebView equals page() afterwards.
        chrome.onCreateWindow(page(), false, true, message);
        assertEquals(2, red.getTabList().size());
        assertEquals(page(), transport.getWebView());
        // The chrome client must supply a progress view and a poster for video, both non-null.
        assertNotNull(chrome.getVideoLoadingProgressView());
        assertNotNull(chrome.getDefaultVideoPoster());
        // a fling to the left on the page
        long t = SystemClock.uptimeMillis();
        // Moving from x 400 to x 50 within 40 ms, 350 pixels to the left, must produce the "Swipe
        // Left" toast.
        page().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        page().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 100, 0));
        page().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals("Swipe Left", ShadowToast.getTextOfLatestToast());
        // the page's file input gets the file the chooser returns
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> upload = uris -> picked[0] = uris;
        chrome.onShowFileChooser(page(), upload, null);
        // The chooser is started for a result; receiveResult with RESULT_OK delivers the picked
        // URI to the page's callback as its first element.
        Intent chooser = shadowOf(red).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(red).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), picked[0][0]);
    }
}
