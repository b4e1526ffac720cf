/*
 * Tests for the rate prompt that the normal browser shows at launch. Each test seeds the apprater
 * preferences with a launch count and a backdated first launch, then builds the Green activity,
 * which counts one more launch and shows the dialog when both thresholds are met. A prompt button
 * is pressed by its position in the dialog layout, and the result is read from the started intent
 * and the same preferences.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt after 5 launches and 5 days, on the normal browser that counts them. */
public class AppRaterTest extends AppTestBase {

    /**
     * Milliseconds in one day, used to backdate date_firstlaunch.
     */
    static final long DAY = 86400000L;
    SharedPreferences rater;
    Activity browser;

    @Before
    public void setUp() {
        rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // the default-site refresh is not due
        RuntimeEnvironment.getApplication().getSharedPreferences("hB_udi_t", 0).edit()
                .putLong("LastSavedTime", System.currentTimeMillis()).commit();
    }

    void launches(long count, long firstLaunchDaysAgo) {
        // For example, launches(4, 6) stores count 4 and a first launch six days back; the next
        // launch makes the count 5 and passes both thresholds.
        rater.edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", System.currentTimeMillis() - firstLaunchDaysAgo * DAY).commit();
    }

    /** Opens the normal browser, which counts a launch and shows the prompt when due. */
    Dialog launchBrowser() {
        // Cleared first so getLatestDialog cannot return a dialog left over from an earlier launch
        // in the same test.
        ShadowDialog.reset();
        browser = Robolectric.buildActivity(SMWebBroMainActivityGreen.class).setup().get();
        // The looper clock is moved 200 ms ahead so posted and slightly delayed work, including
        // showing the prompt, runs before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** 0 rate, 1 later, 2 never. */
    static void press(Dialog prompt, int button) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
        // The buttons sit in the content view's first child after one other child, so button n is
        // child n + 1.
        buttons.getChildAt(button + 1).performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void fifthLaunchAfterFiveDaysAsksAndRateOpensTheStore() {
        launches(4, 6);
        Dialog prompt = launchBrowser();
        press(prompt, 0);
        Intent store = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + browser.getPackageName(), store.getDataString());
        assertTrue(rater.getBoolean("dontshowagain", false));
    }

    @Test
    public void notDueBeforeFiveLaunchesOrFiveDays() {
        launches(3, 6);
        assertNull(launchBrowser());
        // A count of 3 becomes 4, which shows the launch was counted though not due. Count 4 with
        // a first launch four days back is still too early.
        assertEquals(4, rater.getLong("launch_count", 0));
        launches(4, 4);
        assertNull(launchBrowser());
    }

    @Test
    public void laterCountsAgainAndNeverStopsAsking() {
        launches(4, 6);
        press(launchBrowser(), 1);
        // "Later" resets the count to 0. "Never" sets dontshowagain, after which a due launch
        // shows nothing and leaves the count at 4.
        assertEquals(0, rater.getLong("launch_count", -1));
        launches(4, 6);
        press(launchBrowser(), 2);
        assertTrue(rater.getBoolean("dontshowagain", false));
        launches(4, 6);
        assertNull(launchBrowser());
        assertEquals(4, rater.getLong("launch_count", 0));
    }
}
