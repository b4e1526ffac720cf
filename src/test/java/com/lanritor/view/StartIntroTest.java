/*
 * Robolectric tests that drive Introduction and Help as real activities. Each test builds the
 * activity from the launcher's intent, clicks views or moves the ViewPager, then checks the next
 * started activity, stored preferences, dialog text or finishing state. The launch and next
 * helpers are shared by all tests, and launch also asserts that the launcher resolves to
 * Introduction. Preferences written during one launch are read by the next launch in the same
 * test, which the later-launch and licence tests rely on.
 */
package com.lanritor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppTestBase;
import com.sm.webbrowser.FakeActivity;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.RequestRecorder;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SettingsActivityGreen;
import com.sm.webbrowser.SettingsActivityRed;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher, the introduction pages with their dots, Help, and the licence on first launch. */
public class StartIntroTest extends AppTestBase {

    final Context context = RuntimeEnvironment.getApplication();

    /** Opens the app the way the launcher does. */
    ActivityController<Introduction> launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Introduction.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Introduction.class, intent).setup();
    }

    /**
     * Returns the class name of the intent this activity started most recently. Each call takes
     * one intent off the shadow's queue, and the call throws NullPointerException if nothing was
     * started.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsFourPagesAndSwipingMovesTheFilledDot() {
        Introduction intro = launch().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
        CirclePageIndicator dots = (CirclePageIndicator) intro.findViewById(R.id.indicator);
        // The adapter has four pages, and the indicator's currentPage follows setCurrentItem
        // directly, even on a jump from 1 to 3 that skips a page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, dots.currentPage);
        pager.setCurrentItem(1);
        assertEquals(1, dots.currentPage);
        pager.setCurrentItem(3);
        assertEquals(3, dots.currentPage);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.enter).getVisibility());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void enterOnTheLastPageOpensTheNormalBrowser() throws Exception {
        try (RequestRecorder server = new RequestRecorder()) {
            Introduction intro = launch().get();
            ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
            pager.setCurrentItem(3);
            pager.findViewById(R.id.enter).performClick();
            // Enter stores "introdone" as "Yes", the flag that later launches use to skip the
            // pages, and the recorder must see the event report.
            assertEquals("Yes", PreferenceHelper.getPreference("introdone", context, null));
            assertEquals(SMWebBroMainActivityGreen.class.getName(), next(intro));
            assertTrue(server.requests.toString(), server.received("event=Enter+Normal+Browser"));
            // the tutorial leaves no entry under the browser for Back to return to
            assertTrue((context.getPackageManager().getActivityInfo(intro.getComponentName(), 0).flags
                    & ActivityInfo.FLAG_NO_HISTORY) != 0);
        }
    }

    @Test
    public void laterLaunchGoesStraightToTheNormalBrowserOrTheDisguise() {
        // Once the intro is done, launching finds no ViewPager at all; the activity starts the
        // normal browser and finishes.
        PreferenceHelper.setPreference("introdone", "Yes", context);
        Introduction intro = launch().get();
        assertEquals(SMWebBroMainActivityGreen.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
        assertNull(intro.findViewById(R.id.viewpager));

        // Adding "EmailSecuritySet" while "introdone" stays set switches the launch target to
        // FakeActivity.
        PreferenceHelper.setPreference("EmailSecuritySet", "Yes", context);
        assertEquals(FakeActivity.class.getName(), next(launch().get()));
    }

    @Test
    public void helpFromBothSettingsShowsThePagesWithoutEnter() {
        for (Class<? extends Activity> screen : new Class[] {SettingsActivityGreen.class, SettingsActivityRed.class}) {
            Activity settings = Robolectric.buildActivity(screen).setup().get();
            settings.findViewById(R.id.layouthelp).performClick();
            Intent open = shadowOf(settings).getNextStartedActivity();
            assertEquals(Help.class.getName(), open.getComponent().getClassName());
            ActivityController<Help> help = Robolectric.buildActivity(Help.class, open).setup();
            ViewPager pager = (ViewPager) help.get().findViewById(R.id.viewpager);
            assertEquals(4, pager.getAdapter().getCount());
            pager.setCurrentItem(3);
            assertEquals(View.GONE, pager.findViewById(R.id.enter).getVisibility());
            // After Help is destroyed its static openedFromHelp must read false, so the second
            // screen's pass starts from the same state.
            help.pause().stop().destroy();
            assertFalse(Help.openedFromHelp);
        }
    }

    @Test
    public void licenceOnFirstLaunchOkStoresItCancelClosesTheApp() throws Exception {
        Introduction intro = launch().get();
        // Launch raises the licence dialog, and its message must equal the bundled asset decoded
        // with the platform default charset.
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        InputStream in = context.getAssets().open("hwbeula.txt");
        // The array is sized from available() and filled with one read; the assert below makes
        // sure the text is not empty.
        byte[] text = new byte[in.available()];
        in.read(text);
        in.close();
        assertTrue(text.length > 0);
        assertEquals(new String(text), String.valueOf(shadowOf(eula).getMessage()));
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Acceptance is stored in default shared preferences under "eula_" plus the versionCode
        // (for example "eula_12" for version 12), so the key changes with each version.
        int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("eula_" + version, false));
        assertFalse(intro.isFinishing());

        // The reset lets a second launch that shows no dialog read as null instead of returning
        // the earlier dialog.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the preferences drops the acceptance key, so the third launch shows the licence
        // again, and its negative button finishes Introduction.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        intro = launch().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.isFinishing());
    }
}
