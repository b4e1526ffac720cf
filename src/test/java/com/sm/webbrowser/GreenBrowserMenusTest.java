/*
 * Robolectric tests that drive the normal browser screen through its sliding menus, its popup
 * options menu, its WebChromeClient callbacks and touch gestures on the page. Each test calls
 * start() from the base class, which resets shared static state and builds the activity. It then
 * acts through views, or through client callbacks fetched from the WebView shadow, and checks the
 * view tree, window flags, started intents or toasts. The drag helper builds a down, move and up
 * gesture and drains the main looper, so the activity's posted work has run before any assertion.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.sm.hidden.webbrowser.android.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Normal browser: menus, full screen, file chooser and swipes. */
public class GreenBrowserMenusTest extends GreenBrowserTestBase {

    @Test
    public void bothSlidingMenusOpen() {
        start();
        // A second tab is opened first so the open-tabs list checked at the end has two rows, not
        // one.
        green.findViewById(R.id.action_new_tab).performClick();
        green.findViewById(R.id.options).performClick();
        assertTrue(green.slidingMenu.j());
        assertEquals(View.VISIBLE, green.slidingMenu.getChildAt(0).getVisibility());
        green.findViewById(R.id.rightmenu).performClick();
        // Child 0 of the sliding menu is checked after the options click and child 1 after the
        // rightmenu click, so each button is expected to reveal its own side.
        View openTabs = green.slidingMenu.getChildAt(1);
        assertEquals(View.VISIBLE, openTabs.getVisibility());
        assertEquals(2, ((ListView) openTabs.findViewById(R.id.smboptions)).getAdapter().getCount());
    }

    @Test
    public void popupMenuItems() throws Exception {
        start();
        // The popup menu sits in a private field, so reflection reads it; renaming that field
        // makes this test fail with NoSuchFieldException.
        Field field = SMWebBroMainActivityGreen.class.getDeclaredField("optionsMenu");
        field.setAccessible(true);
        PopupMenu popup = (PopupMenu) field.get(green);
        // Calling the listener directly skips showing the popup; each item that starts an activity
        // is consumed in order by getNextStartedActivity.
        PopupMenu.OnMenuItemClickListener items = shadowOf(popup).getOnMenuItemClickListener();
        items.onMenuItemClick(popup.getMenu().findItem(R.id.menu_settings));
        assertEquals(SettingsActivityGreen.class.getName(), shadowOf(green).getNextStartedActivity().getComponent().getClassName());
        items.onMenuItemClick(popup.getMenu().findItem(R.id.menu_download));
        assertEquals(FileManagerDirectory.class.getName(), shadowOf(green).getNextStartedActivity().getComponent().getClassName());
        items.onMenuItemClick(popup.getMenu().findItem(R.id.action_new_tab));
        assertEquals(2, green.getTabList().size());
    }

    @Test
    public void fullScreenVideo() {
        start();
        go("http://example.com/");
        FrameLayout video = new FrameLayout(green);
        WebChromeClient chrome = shadowOf(page()).getWebChromeClient();
        // The custom-view callback is empty because the test ends full screen itself through
        // onHideCustomView.
        chrome.onShowCustomView(video, () -> { });
        ViewGroup holder = (ViewGroup) video.getParent();
        assertTrue(holder instanceof FullscreenContainer);
        // The holder hangs off the decor view so it covers the whole window; the page is hidden
        // and FLAG_FULLSCREEN is set, and all three are undone after onHideCustomView.
        assertSame(green.getWindow().getDecorView(), holder.getParent());
        assertEquals(View.GONE, page().getVisibility());
        assertTrue((green.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        chrome.onHideCustomView();
        assertNull(holder.getParent());
        assertEquals(View.VISIBLE, page().getVisibility());
        assertEquals(0, green.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * All three events share the same down time; the move lands halfway in both time and y, and x
     * stays at 100. For example, drag(page(), 400, 100, 800) sends DOWN at y 400 and t 0, MOVE at
     * y 250 and t 400, and UP at y 100 and t 800.
     */
    void drag(View view, float fromY, float toY, long millis) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + millis / 2, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    @Test
    public void fullScreenSettingOverlaysAndHidesTheAddressBar() {
        // Both preferences are committed synchronously before start so the activity sees them
        // while it is created.
        context.getSharedPreferences("settings", 0).edit().putBoolean("fullscreen", true).putBoolean("hidestatus", true).commit();
        start();
        go("http://example.com/");
        View urlBar = green.findViewById(R.id.urlBar);
        // The address bar is placed inside the holder, so it overlays the page rather than sitting
        // above it.
        assertSame(green.findViewById(R.id.holder), urlBar.getParent());
        assertTrue((green.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // An upward drag from 400 to 100 is expected to make the bar INVISIBLE, and the reverse
        // drag makes it VISIBLE again.
        drag(page(), 400, 100, 800);
        assertEquals(View.INVISIBLE, urlBar.getVisibility());
        drag(page(), 100, 400, 800);
        assertEquals(View.VISIBLE, urlBar.getVisibility());
    }

    @Test
    public void fileChooserResultGoesToThePage() {
        start();
        go("http://example.com/");
        // A one-element array lets the lambda store the value, since a captured local must be
        // effectively final.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> page = value -> chosen[0] = value;
        shadowOf(page()).getWebChromeClient().onShowFileChooser(page(), page, null);
        ShadowActivity.IntentForResult request = shadowOf(green).getNextStartedActivityForResult();
        // Request code 1 is the one the activity uses for the chooser, and receiveResult sends the
        // result back through onActivityResult.
        assertEquals(1, request.requestCode);
        Uri file = Uri.parse("content://files/1");
        shadowOf(green).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        // The single chosen Uri reaches the page's callback as the first element of an array.
        assertEquals(file, chosen[0][0]);
    }

    @Test
    public void swipesAreReported() {
        start();
        go("http://example.com/");
        // This drag covers 400 px in 100 ms, shorter and faster than the 800 ms drags above, and
        // is expected to be reported with a "Swipe Up" toast.
        drag(page(), 500, 100, 100);
        assertEquals("Swipe Up", ShadowToast.getTextOfLatestToast());
    }
}
