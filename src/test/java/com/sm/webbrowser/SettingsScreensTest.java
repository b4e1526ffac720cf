/*
 * Runs each shared settings row against SettingsActivityGreen and SettingsActivityRed in turn,
 * checking checkboxes, values in the "settings" preferences, dialogs and side effects: device
 * admin, history databases, cookies, WebView text zoom and started intents. Helpers build a screen
 * through resume, read a checkbox, tap a row and take the latest AlertDialog, and pump the main
 * looper until a toast from worker-thread work appears. tearDown calls consumeCacheCleared so a
 * flag a red screen set cannot carry into the next test.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebViewDatabase;
import android.widget.CheckBox;

import com.sm.hidden.webbrowser.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rows both settings screens share, each test run on both (Help is in StartIntroTest). */
public class SettingsScreensTest extends AppTestBase {

    /**
     * Order matters: tests that index by i pair index 0 with the green screen and 1 with the red
     * one.
     */
    static final Class<?>[] SCREENS = {SettingsActivityGreen.class, SettingsActivityRed.class};
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        SettingsActivityRed.consumeCacheCleared();
    }

    static Activity open(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    static boolean checked(Activity a, int box) {
        return ((CheckBox) a.findViewById(box)).isChecked();
    }

    SharedPreferences settings() {
        return context.getSharedPreferences("settings", 0);
    }

    static AlertDialog clickForDialog(Activity a, int row) {
        a.findViewById(row).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Runs the main looper until the given toast text shows (work done on a worker thread). */
    static void awaitToast(String text) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, then the
        // assert fails showing the last toast seen.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A row tap flips its visible checkbox, whose listener stores the value. */
    void assertRowToggles(int row, int box, String key) {
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen);
            // getBoolean's default is the box's state before the click, so a key the listener
            // never wrote fails the check; an unticked box must end ticked with the key stored as
            // true.
            boolean before = checked(a, box);
            a.findViewById(row).performClick();
            assertEquals(screen.getSimpleName(), !before, checked(a, box));
            assertEquals(!before, settings().getBoolean(key, before));
        }
    }

    @Test
    public void openShowsTheStoredSettings() {
        // Each value is the opposite of the box's unticked or ticked default shown, and
        // enableflash 2 is set to see it rewritten.
        settings().edit().putBoolean("java", false).putBoolean("cookies", false).putBoolean("AdsRem", false)
                .putBoolean("fullscreen", true).putBoolean("DEVICEADMIN", true).putInt("enableflash", 2).commit();
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen);
            assertFalse(checked(a, R.id.cbjavascript));
            assertFalse(checked(a, R.id.cbenablecookies));
            assertFalse(checked(a, R.id.adblockcheckbox));
            assertTrue(checked(a, R.id.cbfullscreenlayout));
            assertTrue(checked(a, R.id.uninstallpreventC));
            // flash is forced off from SDK 19
            assertFalse(checked(a, R.id.cbflash));
        }
        // Opening the screens rewrites the stored 2 to 0.
        assertEquals(0, settings().getInt("enableflash", -1));
    }

    @Test
    public void javascriptCookiesAdBlockAndFullScreenRowsToggle() {
        assertRowToggles(R.id.rjavascript, R.id.cbjavascript, "java");
        assertRowToggles(R.id.renablecookies, R.id.cbenablecookies, "cookies");
        assertRowToggles(R.id.layoutAdBlock, R.id.adblockcheckbox, "AdsRem");
        assertRowToggles(R.id.layoutFullScreen, R.id.cbfullscreenlayout, "fullscreen");
    }

    @Test
    public void flashRowAndBoxWarnThatFlashIsGone() {
        String dead = context.getString(R.string.dialog_adobe_dead);
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen);
            assertEquals(dead, message(clickForDialog(a, R.id.layoutFlash)));
            // Clearing the recorded dialogs makes the next latest dialog the one the checkbox tap
            // opens.
            ShadowAlertDialog.reset();
            // a direct tap on the box is turned back off with the same warning
            assertEquals(dead, message(clickForDialog(a, R.id.cbflash)));
            assertFalse(checked(a, R.id.cbflash));
        }
        assertEquals(0, settings().getInt("enableflash", -1));
    }

    @Test
    public void uninstallPreventionAsksForDeviceAdminThenGivesItUp() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, SMDeviceAdminReceiver.class);
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen);
            // The first tap asks the system, through ACTION_ADD_DEVICE_ADMIN, to make
            // SMDeviceAdminReceiver an admin.
            a.findViewById(R.id.uninstallpreventL).performClick();
            Intent ask = shadowOf(a).getNextStartedActivity();
            assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
            assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
            // the user accepts: the system enables the admin and tells the receiver
            shadowOf(dpm).setActiveAdmin(admin);
            new SMDeviceAdminReceiver().onReceive(context, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
            // On the enabled broadcast the receiver writes "Enable" under AdminPermission in the
            // default preferences.
            assertEquals("Enable", PreferenceManager.getDefaultSharedPreferences(context).getString("AdminPermission", null));

            // A fresh screen reads the admin as on; tapping the row again removes it, clears
            // DEVICEADMIN and AdminPermission and shows the devicadmindisable toast.
            Activity b = open(screen);
            assertTrue(checked(b, R.id.uninstallpreventC));
            b.findViewById(R.id.uninstallpreventL).performClick();
            assertFalse(dpm.isAdminActive(admin));
            assertFalse(settings().getBoolean("DEVICEADMIN", true));
            assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("AdminPermission", null));
            assertEquals(context.getString(R.string.devicadmindisable), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deviceAdminDisabledElsewhereClearsTheSetting() {
        // The receiver alone keeps the setting in step: enabled sets DEVICEADMIN true, disabled
        // clears it and AdminPermission with no screen open.
        new SMDeviceAdminReceiver().onReceive(context, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertTrue(settings().getBoolean("DEVICEADMIN", false));
        new SMDeviceAdminReceiver().onReceive(context, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertFalse(settings().getBoolean("DEVICEADMIN", true));
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("AdminPermission", null));
    }

    @Test
    public void clearHistoryAsksThenDeletesTheHistoryAndFormData() throws Exception {
        // The green screen deletes HSDBManagerGreen and the red one HSDBManagerRed, each paired
        // with SCREENS[i].
        String[] databases = {"HSDBManagerGreen", "HSDBManagerRed"};
        for (int i = 0; i < 2; i++) {
            // An empty database is created so its deletion can be seen.
            context.openOrCreateDatabase(databases[i], 0, null).close();
            // The form-data flag and the toasts are reset each round so the second screen's call
            // is not mistaken for the first's.
            shadowOf(WebViewDatabase.getInstance(context)).resetClearFormData();
            ShadowToast.reset();
            AlertDialog dialog = clickForDialog(open(SCREENS[i]), R.id.rClearHistory);
            assertEquals(context.getString(R.string.dialog_history), message(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The delete runs off the main thread, so the test waits for its toast before checking
            // the file.
            awaitToast(context.getString(R.string.message_clear_history));
            assertFalse(context.getDatabasePath(databases[i]).exists());
            assertTrue(shadowOf(WebViewDatabase.getInstance(context)).wasClearFormDataCalled());
        }
        // the protected browser's hook reads and resets the flag the protected screen set
        assertTrue(SettingsActivityRed.consumeCacheCleared());
        // The first read reset the flag, so a second read gives false.
        assertFalse(SettingsActivityRed.consumeCacheCleared());
    }

    @Test
    public void clearHistoryNoKeepsTheHistory() {
        context.openOrCreateDatabase("HSDBManagerGreen", 0, null).close();
        clickForDialog(open(SettingsActivityGreen.class), R.id.rClearHistory)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(context.getDatabasePath("HSDBManagerGreen").exists());
    }

    @Test
    public void clearCookiesAsksThenClearsBothModesCookies() throws Exception {
        for (Class<?> screen : SCREENS) {
            CookieManager.getInstance().setCookie("http://site.example", "a=1");
            // Either screen must empty the red and the green cookie preference files as well as
            // the WebView cookie store.
            context.getSharedPreferences("setRedModeCookie", 0).edit().putString("k", "v").commit();
            context.getSharedPreferences("setGreenModeCookie", 0).edit().putString("k", "v").commit();
            ShadowToast.reset();
            AlertDialog dialog = clickForDialog(open(screen), R.id.rclearcookies);
            assertEquals(context.getString(R.string.dialog_cookies), message(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            awaitToast(context.getString(R.string.message_cookies_cleared));
            assertNull(CookieManager.getInstance().getCookie("http://site.example"));
            assertTrue(context.getSharedPreferences("setRedModeCookie", 0).getAll().isEmpty());
            assertTrue(context.getSharedPreferences("setGreenModeCookie", 0).getAll().isEmpty());
        }
    }

    @Test
    public void clearCacheSaysSo() {
        for (Class<?> screen : SCREENS) {
            ShadowToast.reset();
            open(screen).findViewById(R.id.rClearCache).performClick();
            // The cache toast shows at once, so no waiting is needed.
            assertEquals(context.getString(R.string.message_cache_cleared), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void textSizeIsStoredAndTheTabsFollow() {
        context.getSharedPreferences("hB_udi_t", 0).edit().putLong("LastSavedTime", System.currentTimeMillis()).commit();
        ActivityController<SMWebBroMainActivityGreen> browser =
                Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().pause();
        for (int i = 0; i < 2; i++) {
            // List item i is stored as i + 1: the green screen picks item 0 and stores 1, the red
            // screen item 1 and stores 2, which is the value left.
            shadowOf(clickForDialog(open(SCREENS[i]), R.id.r10)).clickOnItem(i);
            assertEquals(i + 1, settings().getInt("textsize", 3));
        }
        // On resume the current tab's WebView takes the stored size as its text zoom.
        browser.resume();
        // 2 is "Larger"
        assertEquals(150, browser.get().currentTab.getWebView().getSettings().getTextZoom());
    }

    @Test
    public void feedbackOpensAnEmailChooserToSupport() {
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen);
            a.findViewById(R.id.feedback).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Feedback wraps an rfc822 mail in a chooser, with the app name as subject and a
            // single support recipient.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", mail.getType());
            assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals(context.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void feedbackWithoutAnEmailAppSaysSo() {
        // With activity checking on, starting an intent nothing resolves throws, and the screen
        // shows the noemailclient toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity a = open(SettingsActivityRed.class);
        a.findViewById(R.id.feedback).performClick();
        assertEquals(context.getString(R.string.noemailclient), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        for (Class<?> screen : SCREENS) {
            AlertDialog dialog = clickForDialog(open(screen), R.id.aboutus);
            // The message is the app name, " v" and the package's versionName.
            assertEquals(context.getString(R.string.app_name) + " v" + version, message(dialog));
        }
    }

    @Test
    public void leavingClosesTheScreen() {
        for (Class<?> screen : SCREENS) {
            // directResume is set false first so that opening a settings screen can be seen to set
            // it true.
            SMWebBroMainActivityRed.directResume = false;
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // the protected browser skips its lock check when it comes back from here
            assertTrue(SMWebBroMainActivityRed.directResume);
            controller.pause();
            // Pausing finishes the screen, and so does the home (up) menu item on a new one.
            assertTrue(controller.get().isFinishing());
            Activity a = open(screen);
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(a.isFinishing());
        }
    }
}
