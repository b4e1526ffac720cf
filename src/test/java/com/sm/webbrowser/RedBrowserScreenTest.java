/*
 * Checks the protected browser screen itself through RedBrowserTestBase's launch, controller and
 * nextStarted helpers: its first layout, the return to SMWebBroMainActivityGreen with cookies
 * swapped back, the lock rules that send it there on resume or when the phone lies face down, the
 * lock icon, the native ad and the rate prompt. The lock tests write the wbhLock preferences, run
 * a pause and resume, and then read which activity, if any, was started.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.hidden.webbrowser.android.R;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The protected screen itself: opening, the lock checks, the lock icon, ads, the rate prompt. */
public class RedBrowserScreenTest extends RedBrowserTestBase {

    Context app = RuntimeEnvironment.getApplication();

    void lock(int setting, long time) {
        // Writes the lock mode and the time it is measured from into the wbhLockSetting
        // preferences.
        app.getSharedPreferences("wbhLockSetting", 0).edit().putInt("wbhLock", setting).putLong("wbhLockTime", time).commit();
    }

    String started() {
        Intent intent = nextStarted();
        // Null when nothing was started or the started intent names no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void opensRedWithOneTabAndTheSiteGrid() {
        launch();
        View bar = red.findViewById(R.id.relativeLayout1);
        // The bar's background must be a ColorDrawable of exactly this value.
        assertEquals(0xFFA51A1A, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(1, ((LinearLayout) red.findViewById(R.id.TabLayout)).getChildCount());
        assertEquals(page(), ((RelativeLayout) red.findViewById(R.id.holder)).getChildAt(0));
        // seven default sites and the "Add" tile
        assertEquals(8, ((GridView) red.findViewById(R.id.siteicons)).getAdapter().getCount());
        assertTilesShown(red, R.id.siteicons);
        assertNull("started from the normal browser it stays", started());
    }

    @Test
    public void comingBackReturnsToTheNormalBrowserWithItsCookies() {
        launch();
        visit("https://red.example/", "Red");
        CookieManager.getInstance().setCookie("https://red.example/", "r=1");
        app.getSharedPreferences("setRedModeCookie", 0).edit()
                .putStringSet("green.example", new HashSet<>(Collections.singleton("g=2"))).commit();
        // With a saved cookie entry and a non-zero count in place, the pause and resume below
        // sends the screen to the normal browser, whose setup puts g=2 back and removes this
        // mode's cookie.
        app.getSharedPreferences("wbhLockSetting", 0).edit().putInt("cookiesNumber", 2).commit();
        controller.pause().resume();
        Intent toGreen = nextStarted();
        assertEquals(SMWebBroMainActivityGreen.class.getName(), toGreen.getComponent().getClassName());
        Robolectric.buildActivity(SMWebBroMainActivityGreen.class, toGreen).setup();
        assertEquals("g=2", CookieManager.getInstance().getCookie("http://green.example/"));
        assertNull(CookieManager.getInstance().getCookie("https://red.example/"));
        assertTrue(SMWebBroMainActivityRed.getGreenModeCookies(app).containsKey("https://red.example/"));
    }

    @Test
    public void lockSettingOneWaitsAMinuteAway() {
        // Mode 1 with a fresh time keeps the screen on resume; the same mode with a time 61
        // seconds old sends it to the normal browser and stamps a new lock time within five
        // seconds of now.
        lock(1, System.currentTimeMillis());
        launch();
        controller.pause().resume();
        assertNull(started());
        lock(1, System.currentTimeMillis() - 61000);
        controller.pause().resume();
        assertEquals(SMWebBroMainActivityGreen.class.getName(), started());
        assertTrue(System.currentTimeMillis() - SMWebBroMainActivityRed.getLockTime(app) < 5000);
    }

    @Test
    public void faceDownGoesBackToTheNormalBrowser() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are registered with the shadow SensorManager, and facedownlock turns the
        // check on.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        app.getSharedPreferences("settings", 0).edit().putBoolean("facedownlock", true).commit();
        // The shadow ActivityManager reports one task whose top activity is in this package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "Front");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        launch();
        for (int i = 0; i < 3; i++) {
            for (Sensor sensor : new Sensor[] {accelerometer, magnetometer}) {
                // Three rounds of readings, each with gravity along negative z and a magnetic
                // reading, are fed to the screen's listeners.
                float[] values = sensor == accelerometer ? new float[] {0f, 0f, -9.81f} : new float[] {0f, 20f, -40f};
                shadowOf(sensors).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
            }
        }
        assertEquals(SMWebBroMainActivityGreen.class.getName(), started());
    }

    @Test
    public void lockIconOpensPinSetupUntilAPinIsStored() {
        launch();
        red.findViewById(R.id.lockscreen).performClick();
        assertEquals(com.sm.lockscreen.PasswordSetting.class.getName(), started());
        PreferenceHelper.setPreference(AppSettings.passwordKey, "1234", app);
        // After a PIN is stored, a pause and a resume with directResume set hide the icon, and a
        // long press on it then opens the lock screen.
        controller.pause();
        SMWebBroMainActivityRed.directResume = true;
        controller.resume();
        assertEquals(View.GONE, red.findViewById(R.id.lockscreen).getVisibility());
        red.findViewById(R.id.lockscreen).performLongClick();
        assertEquals(Loginscreen.class.getName(), started());
    }

    @Test
    public void nativeAdFillsItsContainer() {
        launch();
        LinearLayout container = (LinearLayout) red.findViewById(R.id.native_ad_container);
        // The ad container holds one inflated view that contains the call-to-action id.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.native_ad_call_to_action) != null);
    }

    @Test
    public void ratePromptAfterFiveLaunchesAndFiveDays() {
        // Four earlier launches plus this one make five, and a first launch six days back (6 ×
        // 86400000 ms) passes five days; idle(200) lets the prompt show.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 4)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 6 * 86400000L).commit();
        launch();
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inlineImageOfAnUnknownTypeIsSavedAsJpeg() {
        // An unrecognised type falls back to jpeg.
        assertEquals("jpeg", SMWebBroMainActivityRed.getImageExtension("garbage"));
    }
}
