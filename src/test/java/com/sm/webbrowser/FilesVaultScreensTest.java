/*
 * Robolectric tests for the file manager and the vault screens. Each test writes fixture files
 * under a temporary external-storage root, opens DownloadFolderView or FileManagerDirectory, and
 * then checks the grid, the dialogs, the started intents and the bytes left on disk.
 * DownloadFolderView and SMWebBroMainActivityRed keep static state that outlives a single test, so
 * setUp and tearDown reset it. The helpers png, scrambled, put and openVault build the fixtures.
 * scrambled reproduces the byte layout the screens are expected to read from and write to .enc_
 * files.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sm.hidden.webbrowser.android.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Files and vault: file manager, vault grid, per-file options, viewer and player. */
public class FilesVaultScreensTest extends AppTestBase {

    /**
     * Each test gets a fresh folder as the external-storage root, so files written by one test
     * never show up in another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The storage root is set before any test builds an activity, so the folder the screens
        // scan is the same one that put() writes into.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // AsyncTask work runs inline on the calling thread, so any task a screen starts has
        // finished before the test's next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields keep their values between tests in the same JVM, so every test starts in
        // normal mode with filter 0.
        SMWebBroMainActivityRed.protectionEnabled = false;
        DownloadFolderView.currentFilter = 0;
        // vault() expects the protected folder to be .abcd_t, which matches this stored value t.
        // commit() writes synchronously, so the value is in place before any screen reads it.
        context.getSharedPreferences("wbhLockSetting", 0).edit().putString("wbhfoldername", "t").commit();
    }

    @After
    public void tearDown() {
        SMWebBroMainActivityRed.protectionEnabled = false;
        DownloadFolderView.instance = null;
    }

    /** A picture big enough for the 100 scrambled bytes, as PNG. */
    static byte[] png() throws Exception {
        // Random pixels compress badly, so a 40x40 PNG is far larger than the 100 bytes the tests
        // swap. The fixed seed gives identical bytes on every run.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 40; y++)
                image.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Swaps the high and low nibble of each of the first count bytes of a copy; for example 0x12
     * becomes 0x21. Applying it twice returns the input. A count larger than data.length makes the
     * loop throw.
     */
    static byte[] scrambled(byte[] data, int count) {
        byte[] copy = data.clone();
        for (int i = 0; i < count; i++)
            copy[i] = (byte) (((copy[i] & 0x0f) << 4) | ((copy[i] >> 4) & 0x0f));
        return copy;
    }

    File vault() {
        // Resolves to .abcd_t when protectionEnabled is set and to abcd otherwise, so the result
        // depends on the flag at call time. mkdirs lets tests write files before any screen has
        // created the folder.
        File folder = new File(storage.getRoot(), SMWebBroMainActivityRed.protectionEnabled ? ".abcd_t" : "abcd");
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes into whichever vault folder matches the current flag, so a test must set
     * protectionEnabled before calling it.
     */
    File put(String name, byte[] data) throws Exception {
        File file = new File(vault(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    /**
     * Drains queued main-looper tasks, such as dialog actions and adapter updates, so their
     * effects can be asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity reads the static filter during setup, so it must be assigned before
     * buildActivity. In these tests 0 lists pictures, 1 lists videos and 2 lists everything else.
     */
    DownloadFolderView openVault(int filter) {
        DownloadFolderView.currentFilter = filter;
        DownloadFolderView view = Robolectric.buildActivity(DownloadFolderView.class).setup().get();
        idle();
        return view;
    }

    /**
     * Builds a fresh row view from the activity's adapter instead of taking a child of the
     * laid-out grid, so the check does not depend on layout.
     */
    static View cell(DownloadFolderView view, int position) {
        return view.adapter.getView(position, null, view.gridView);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fileManagerShowsThreeCategoriesAndOpensOne() {
        // Reaches the file manager the way a user does: the download menu item on the normal
        // browser starts an intent, and that same intent is used to build FileManagerDirectory.
        SMWebBroMainActivityGreen green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        new MainMenuItemClickListener(green).onMenuItemClick(new RoboMenuItem(R.id.menu_download));
        Intent opened = shadowOf(green).getNextStartedActivity();
        FileManagerDirectory manager = Robolectric.buildActivity(FileManagerDirectory.class, opened).setup().get();
        GridView grid = manager.findViewById(R.id.gridView1);
        // The top-level manager hides the delete-all button and shows exactly three category
        // tiles: pictures, videos and others.
        assertEquals(View.GONE, manager.findViewById(R.id.deleteall).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertTilesShown(manager, R.id.gridView1);
        int[] icons = {R.drawable.pics, R.drawable.videoicon, R.drawable.others};
        for (int i = 0; i < 3; i++) {
            ImageView tile = (ImageView) grid.getAdapter().getView(i, null, grid);
            assertEquals(icons[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
        }

        // Clicking tile 1 must set the static filter to 1 before DownloadFolderView starts, and
        // must mark the manager as no longer visible.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, DownloadFolderView.currentFilter);
        assertEquals(DownloadFolderView.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        assertFalse(manager.isVisible);
    }

    @Test
    public void leavingTheFileManagerInProtectedModeGoesToTheNormalBrowser() {
        SMWebBroMainActivityRed.protectionEnabled = true;
        // In protected mode, pausing the manager starts the normal browser and finishes the
        // manager.
        ActivityController<FileManagerDirectory> controller = Robolectric.buildActivity(FileManagerDirectory.class).setup();
        controller.pause();
        assertEquals(SMWebBroMainActivityGreen.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void fileManagerAdPanelShowsTheLoadedAdAndAClickKeepsTheModes() {
        SMWebBroMainActivityRed.protectionEnabled = true;
        ActivityController<FileManagerDirectory> controller = Robolectric.buildActivity(FileManagerDirectory.class).setup();
        idle();
        LinearLayout panel = controller.get().findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(panel.findViewById(R.id.native_ad_call_to_action));

        // Unlike the plain pause in the test above, a pause that follows an ad click does not
        // finish the activity.
        new DirectoryAdListener(controller.get()).onAdClicked(controller.get().nativeAd);
        controller.pause();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void protectedVaultShowsTheCategoryDecryptedAndBackHidesItAgain() throws Exception {
        SMWebBroMainActivityRed.protectionEnabled = true;
        byte[] picture = png();
        // The picture is stored with its first 100 bytes swapped and the video with its first 1000
        // swapped, both under .enc_ names.
        put(".enc_a.png", scrambled(picture, 100));
        put(".enc_v.mp4", scrambled(new byte[2000], 1000));

        // Filter 0 lists only the picture. Opening the screen writes the restored bytes under the
        // .dec_ name and leaves the video encrypted.
        DownloadFolderView view = openVault(0);
        assertEquals(1, view.adapter.getCount());
        assertEquals(".dec_a.png", ((TextView) cell(view, 0).findViewById(R.id.text)).getText().toString());
        assertArrayEquals(picture, Files.readAllBytes(new File(vault(), ".dec_a.png").toPath()));
        assertTrue(new File(vault(), ".enc_v.mp4").exists());

        // Going back swaps the first 100 bytes again and renames the file to .enc_, so no .dec_
        // copy remains.
        view.onBackPressed();
        assertArrayEquals(scrambled(picture, 100), Files.readAllBytes(new File(vault(), ".enc_a.png").toPath()));
        assertFalse(new File(vault(), ".dec_a.png").exists());
    }

    @Test
    public void emptyVaultSaysSoAndTryAgainCloses() {
        DownloadFolderView view = openVault(0);
        // With nothing in the vault a message dialog appears. Its negative button closes the
        // screen once the looper has idled.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.nodownlodedfile), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(view.isFinishing());
    }

    @Test
    public void deleteAllEmptiesTheCategory() throws Exception {
        put("a.png", png());
        put("b.png", png());
        DownloadFolderView view = openVault(0);
        // Confirming delete-all must empty both the adapter and the folder on disk.
        view.findViewById(R.id.deleteall).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, view.adapter.getCount());
        assertEquals(0, vault().listFiles().length);
    }

    @Test
    public void gridCellsShowThumbnailsAndIcons() throws Exception {
        put("a.png", png());
        View cell = cell(openVault(0), 0);
        // The picture cell shows a BitmapDrawable thumbnail only after the looper idles. A video
        // under filter 1 gets the fixed video-type resource.
        idle();
        assertTrue(((ImageView) cell.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

        put("v.mp4", new byte[10]);
        ImageView icon = cell(openVault(1), 0).findViewById(R.id.image);
        assertEquals(R.drawable.filetype_video, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openingAFileStartsTheViewerThePlayerOrWaitsForItsDownload() throws Exception {
        put("a.png", png());
        put("b.png", png());
        DownloadFolderView view = openVault(0);
        // Tapping row 1 starts the full-screen viewer and passes position 1.
        cell(view, 1).findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(view).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));

        // After markQueued records row 0's name, tapping that row only shows the in-progress toast
        // and starts no activity.
        DownloadFolderView.markQueued(context, ((DownloadEntry) view.adapter.getItem(0)).name);
        cell(view, 0).findViewById(R.id.image).performClick();
        assertEquals(context.getString(R.string.downloadfolderprogress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(view).getNextStartedActivity());

        // Under filter 2 an mp3 is handed to VideoPlayerActivity through the static
        // AppSettings.pendingVideoFile. The player plays that path and finishes when playback
        // completes.
        File song = put("s.mp3", new byte[10]);
        view = openVault(2);
        cell(view, 0).findViewById(R.id.image).performClick();
        assertEquals(song, AppSettings.pendingVideoFile);
        Intent play = shadowOf(view).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals(song.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    /**
     * Long-pressing the first cell opens the per-file menu. In these tests item 0 deletes, 1
     * encrypts, 2 decrypts and 3 shares.
     */
    AlertDialog options(DownloadFolderView view, int item) {
        cell(view, 0).findViewById(R.id.image).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        return dialog;
    }

    @Test
    public void perFileOptionsEncryptDecryptShareAndDelete() throws Exception {
        SMWebBroMainActivityRed.protectionEnabled = true;
        byte[] picture = png();
        put(".enc_a.png", scrambled(picture, 100));
        DownloadFolderView view = openVault(0);
        // Opening the screen has already decrypted the file, so the same entry object is first
        // encrypted and then decrypted, and it is renamed in place each time.
        DownloadEntry entry = (DownloadEntry) view.adapter.getItem(0);

        options(view, 1);
        assertEquals(".enc_a.png", entry.name);
        assertArrayEquals(scrambled(picture, 100), Files.readAllBytes(new File(entry.path).toPath()));
        options(view, 2);
        assertEquals(".dec_a.png", entry.name);
        assertArrayEquals(picture, Files.readAllBytes(new File(entry.path).toPath()));

        options(view, 3);
        // Sharing goes through a chooser. The ACTION_SEND intent sits in EXTRA_INTENT and streams
        // the decrypted file.
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".dec_a.png"));

        // Delete removes both the row and the file, leaving the vault folder empty.
        options(view, 0);
        assertEquals(0, view.adapter.getCount());
        assertEquals(0, vault().listFiles().length);
    }

    @Test
    public void encryptingAFileThatIsNotDecryptedOnlyWarns() throws Exception {
        put("a.png", png());
        DownloadFolderView view = openVault(0);
        // A plain file without the .dec_ prefix is not encrypted. The menu shows the
        // already-encrypted message and the file keeps its name.
        options(view, 1);
        assertEquals(context.getString(R.string.allreadyencrypt),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(new File(vault(), "a.png").exists());
    }

    @Test
    public void backHidesEveryMediaFileOfTheOthersUnderItsWholeName() throws Exception {
        SMWebBroMainActivityRed.protectionEnabled = true;
        // Only the non-media a.pdf is moved to the front, so a back handler that stopped at the
        // first non-media entry would leave both mp3 files unencrypted.
        put("a.pdf", new byte[10]);
        put("hwb_7.mp3", new byte[400]);
        put(".dec_x.mp3", new byte[400]);
        DownloadFolderView view = openVault(2);
        // Breaking right after the list is edited ends the for-each before it iterates over the
        // changed list.
        for (Object entry : view.entries)
            if (((DownloadEntry) entry).name.equals("a.pdf")) {
                view.entries.remove(entry);
                view.entries.add(0, entry);
                break;
            }
        // A plain media name gets .enc_ in front of its whole name, while a .dec_ prefix is
        // replaced. Reopening turns both files into .dec_ files, and the pdf is never renamed.
        view.onBackPressed();
        assertTrue(new File(vault(), ".enc_hwb_7.mp3").exists());
        assertTrue(new File(vault(), ".enc_x.mp3").exists());
        assertTrue(new File(vault(), "a.pdf").exists());

        openVault(2);
        assertTrue(new File(vault(), ".dec_hwb_7.mp3").exists());
        assertTrue(new File(vault(), ".dec_x.mp3").exists());
    }

    @Test
    public void aRecycledCellShowsTheIconOfItsNewFileNotTheOldPicture() throws Exception {
        // The view first used for the picture is reused for the pdf row. Idling after both calls
        // lets the picture's pending thumbnail load run, and that load must not overwrite the pdf
        // icon.
        File picture = put("a.png", png()), pdf = put("b.pdf", new byte[10]);
        List<DownloadEntry> list = new ArrayList<>();
        list.add(new DownloadEntry(picture.getPath(), "a.png", null, 0));
        list.add(new DownloadEntry(pdf.getPath(), "b.pdf", null, 2));
        VaultAdapter adapter = new VaultAdapter(context, list);
        View cell = adapter.getView(0, null, null);
        adapter.getView(1, cell, null);
        idle();
        ImageView icon = cell.findViewById(R.id.image);
        assertEquals(R.drawable.filetype_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anApkCellShowsItsAdaptiveIcon() throws Exception {
        File apk = new File(vault(), "app.apk");
        // The APK is copied from target/app.ap_ so that getPackageArchiveInfo can read its package
        // name and icon id. The shadow then maps that icon to an AdaptiveIconDrawable, which the
        // cell must show unchanged.
        Files.copy(new File("target/app.ap_").toPath(), apk.toPath());
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        AdaptiveIconDrawable adaptive = new AdaptiveIconDrawable(new ColorDrawable(1), new ColorDrawable(2));
        shadowOf(pm).addDrawableResolution(info.packageName, info.applicationInfo.icon, adaptive);
        ImageView icon = cell(openVault(2), 0).findViewById(R.id.image);
        assertEquals(adaptive, icon.getDrawable());
    }

    @Test
    public void aPictureShorterThanTheScrambledBytesIsUnscrambledAndHiddenAgain() throws Exception {
        SMWebBroMainActivityRed.protectionEnabled = true;
        // The file is only 40 bytes, fewer than the 100 swapped for pictures elsewhere, so all 40
        // bytes are swapped; for example the first byte 0x12 is stored as 0x21.
        byte[] small = new byte[40];
        small[0] = 0x12;
        put(".enc_s.png", scrambled(small, 40));
        DownloadFolderView view = openVault(0);
        DownloadEntry entry = (DownloadEntry) view.adapter.getItem(0);
        assertArrayEquals(small, Files.readAllBytes(new File(vault(), ".dec_s.png").toPath()));
        // Opening, encrypting, decrypting and going back must all handle the short file without
        // losing or adding bytes.
        options(view, 1);
        assertArrayEquals(scrambled(small, 40), Files.readAllBytes(new File(entry.path).toPath()));
        options(view, 2);
        assertEquals(".dec_s.png", entry.name);
        view.onBackPressed();
        assertArrayEquals(scrambled(small, 40), Files.readAllBytes(new File(vault(), ".enc_s.png").toPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerPagesThroughTheFolderImages() throws Exception {
        put("a.png", png());
        put("b.jpg", png());
        put("c.mp4", new byte[10]);
        openVault(0);
        // The pager counts only the two images and skips the mp4. The viewer must open on position
        // 1.
        Intent intent = new Intent(context, FullScreenViewActivity.class).putExtra("position", 1);
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The first attached page must already have its image drawable set.
        TouchImageView page = pager.getChildAt(0).findViewById(R.id.imgDisplay);
        assertNotNull(page.getDrawable());

        // Pressing back in the viewer returns to the vault screen.
        viewer.onBackPressed();
        assertEquals(DownloadFolderView.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
