/*
 * Shared base for the app's Robolectric tests. It runs every subclass under RobolectricTestRunner
 * and clears two singletons after each test so the next test starts fresh. It also gives helpers
 * to build a start-page site, to hand a long-press result to MessageHandler, and to check by
 * pixels that a grid tile was drawn.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.sm.adnewsites.SiteItem;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's Robolectric tests: Robolectric makes a new HWBApp per test in one class loader, so app statics are reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetAppStatics() throws Exception {
        // instance is private in AnalyticsTrackers, so reflection sets it to null;
        // FaceDownLockController.instance is reachable directly.
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FaceDownLockController.instance = null;
    }

    /** A start-page site as the store saves it. */
    static SiteItem site(String name, String url, String icon) {
        SiteItem item = new SiteItem();
        item.name = name;
        item.url = url;
        item.iconUrl = icon;
        return item;
    }

    /** The result of a long press on a link or image: what the WebView hands to the screen's message handler. */
    static void handLongPress(Activity screen, String src, String url) {
        // The handler reads the "src" and "url" keys from the message's Bundle. It is called
        // synchronously on a new MessageHandler, so no looper needs to run.
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("src", src);
        data.putString("url", url);
        message.setData(data);
        new MessageHandler(screen).handleMessage(message);
    }

    /** Draws the screen as the start does (native graphics) and checks that the grid's first tile is drawn on it. */
    public static void assertTilesShown(Activity activity, int gridId) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size; an unlaid view with width or height 0 would
        // make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        GridView grid = (GridView) activity.findViewById(gridId);
        assertTrue("no tile laid out", grid.getChildCount() > 0);
        Rect tile = new Rect();
        Rect background = new Rect();
        assertTrue("first tile off screen", grid.getChildAt(0).getGlobalVisibleRect(tile) && tile.height() > 0);
        assertTrue(tile.bottom <= screen.getHeight() && grid.getGlobalVisibleRect(background));
        // A pixel just inside the grid's top-left corner stands for the background and is compared
        // with the first tile's centre pixel. Equal colours mean the tile was not painted.
        assertNotEquals("tile not drawn", shot.getPixel(background.left + 1, background.top + 1),
                shot.getPixel(tile.centerX(), tile.centerY()));
    }
}
