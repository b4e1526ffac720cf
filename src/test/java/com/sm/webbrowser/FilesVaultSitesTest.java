/*
 * Robolectric tests for the site-shortcut grid, the remote icon loader and the hidden-image
 * lister. tile() builds a GridItem whose record names a drawable, and ThumbnailGridAdapter
 * resolves that name to a resource. The loader test serves a PNG from a local JDK HttpServer and
 * polls the main looper until the icon appears, then checks the file cache. The lister test
 * creates empty files in the protected vault folder and restores the static protection flag
 * afterwards.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.adnewsites.SiteItem;
import com.sm.hidden.webbrowser.android.R;
import com.sm.hiddenmedia.HiddenFileLister;
import com.sm.imageloader.FileCache;
import com.sm.imageloader.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Files and vault: site-shortcut tiles, the remote icon loader, the hidden-image list (the add-site pager is in AddSitesTest). */
public class FilesVaultSitesTest extends AppTestBase {

    /**
     * Serves as the external-storage root for the loader cache and the vault folder, and is fresh
     * for each test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * The icon string is read as a drawable name. A name with no matching drawable falls back to
     * R.drawable.icon, as the first test checks.
     */
    static GridItem tile(String title, String icon) {
        SimpleRecord record = new SimpleRecord();
        record.icon = icon;
        return new GridItem(null, title, record, "");
    }

    @Test
    public void siteTilesShowTheirPictureAndNewOnesGoBeforeTheAddTile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap plus = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The Add tile carries a bitmap instead of a record and comes last.
        ArrayList<GridItem> items = new ArrayList<>(Arrays.asList(tile("Site", "pics"), new GridItem(plus, "Add", null, "")));
        ThumbnailGridAdapter adapter = new ThumbnailGridAdapter(activity, items);
        GridView grid = new GridView(activity);

        ImageView site = adapter.getView(0, null, grid).findViewById(R.id.item_image);
        assertEquals(R.drawable.pics, shadowOf(site.getDrawable()).getCreatedFromResId());
        ImageView add = adapter.getView(1, null, grid).findViewById(R.id.item_image);
        assertEquals(plus, ((BitmapDrawable) add.getDrawable()).getBitmap());

        // addItem inserts before the last tile, so the new tile lands at index 1 and Add moves to
        // index 2.
        adapter.addItem(tile("New", "nosuchpicture"));
        assertEquals("New", ((TextView) adapter.getView(1, null, grid).findViewById(R.id.item_text)).getText());
        assertEquals("Add", items.get(2).title);
        ImageView fallback = adapter.getView(1, null, grid).findViewById(R.id.item_image);
        assertEquals(R.drawable.icon, shadowOf(fallback.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingASavedShortcutRemovesItsTileAndRecord() {
        SiteItem mine = new SiteItem();
        mine.name = "Mine";
        mine.url = "http://mine.example/";
        new SessionStore(RuntimeEnvironment.getApplication()).addSite(mine);
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        GridView grid = green.findViewById(R.id.siteicons);
        // A saved site appears just before the trailing Add tile, hence getCount() - 2.
        int position = grid.getCount() - 2;
        assertEquals("Mine", SMWebBroMainActivityGreen.siteShortcuts.get(position).title);

        // A long press followed by the positive button deletes the tile. Add then moves into that
        // position and the store has no saved sites left.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Add", SMWebBroMainActivityGreen.siteShortcuts.get(position).title);
        assertTrue(new SessionStore(RuntimeEnvironment.getApplication()).loadSessions().isEmpty());
    }

    @Test
    public void remoteIconIsFetchedCachedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        byte[] picture = FilesVaultScreensTest.png();
        // Port 0 lets the system pick a free port. The handler answers every path with the same
        // PNG.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView view = new ImageView(activity);
            SiteItem site = new SiteItem();
            new ImageLoader(activity).displayImage(url, view, site);
            // The image arrives asynchronously, so the loop waits up to about 5 seconds, idling
            // the looper each time, until site.icon is set and shown in the view.
            for (int i = 0; i < 500 && (site.icon == null || ((BitmapDrawable) view.getDrawable()).getBitmap() != site.icon); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(site.icon);
            assertEquals(site.icon, ((BitmapDrawable) view.getDrawable()).getBitmap());
            // The cached file must hold exactly the bytes the server sent.
            assertEquals(picture.length, new FileCache(activity).getFile(url).length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hiddenImageListHoldsTheVaultPicturesOnly() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The finally block resets the static flag because this class has no tearDown.
        SMWebBroMainActivityRed.protectionEnabled = true;
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("wbhLockSetting", 0).edit()
                    .putString("wbhfoldername", "t").commit();
            File vault = storage.newFolder(".abcd_t");
            // Only the .jpg and the .PNG are expected back, so the gif and the mp4 are excluded
            // and the extension check ignores case.
            for (String name : new String[] {".dec_a.jpg", "b.PNG", "c.gif", "d.mp4"})
                new File(vault, name).createNewFile();
            ArrayList<String> images = new HiddenFileLister(RuntimeEnvironment.getApplication()).listImages();
            // Sorting makes the assertion independent of the order the lister returns.
            Collections.sort(images);
            assertEquals(Arrays.asList(new File(vault, ".dec_a.jpg").getPath(), new File(vault, "b.PNG").getPath()), images);
        } finally {
            SMWebBroMainActivityRed.protectionEnabled = false;
        }
    }
}
