/*
 * Tests for FaceDownLockController as reached through the protected settings screen. setUp
 * registers fake accelerometer and magnetometer sensors, turns the facedownlock setting on and
 * puts this app's package at the top of the task list. Each test builds SettingsActivityRed, whose
 * setup registers the controller as a sensor listener, then pushes readings and checks which
 * activity was started. The lock and lock time stored in wbhLockSetting decide between opening the
 * normal browser and going to the home screen.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Turning the device face down while the app is in front leaves the protected mode. */
public class FaceDownLockTest extends AppTestBase {

    Context context;
    SensorManager sensors;
    /**
     * Sensor has no public constructor, so the shadow factory makes both sensors; setUp adds them
     * to the shadow manager.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        context.getSharedPreferences("settings", 0).edit().putBoolean("facedownlock", true).commit();
        // The controller reacts only while the top task belongs to this package.
        // inFront("other.app") is used later to show that it then ignores face down.
        inFront(context.getPackageName());
    }

    @After
    public void tearDown() {
        // magnetometerAvailable is static and outlives the test, so it is set back to true for the
        // tests that use both sensors.
        FaceDownLockController.magnetometerAvailable = true;
    }

    void inFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, "Front");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    void lockSetting(int lock, long lockTime) {
        context.getSharedPreferences("wbhLockSetting", 0).edit().putInt("wbhLock", lock).putLong("wbhLockTime", lockTime).commit();
    }

    /** Screen down, magnetic field to the north: roll pi, azimuth and pitch 0. */
    void turnFaceDown() {
        // Readings alternate between the two sensors so each accelerometer value has a
        // magnetometer value beside it; three rounds are sent.
        for (int i = 0; i < 3; i++) {
            send(accelerometer, 0f, 0f, -9.81f);
            send(magnetometer, 0f, 20f, -40f);
        }
    }

    void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    @Test
    public void faceDownOpensTheNormalBrowser() {
        lockSetting(0, 0);
        Activity screen = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        assertTrue(shadowOf(sensors).hasListener(FaceDownLockController.instance, magnetometer));
        turnFaceDown();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SMWebBroMainActivityGreen.class.getName(), started.getComponent().getClassName());
        // Leaving for the normal browser also clears directResume.
        assertFalse(SMWebBroMainActivityRed.directResume);
    }

    @Test
    public void faceUpOrAnotherAppInFrontDoesNothing() {
        Activity screen = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        // Five face-up rounds (z = +9.81) must start nothing. After that, with another package in
        // front, even a face-down turn starts nothing.
        for (int i = 0; i < 5; i++) {
            send(accelerometer, 0f, 0f, 9.81f);
            send(magnetometer, 0f, 20f, -40f);
        }
        inFront("other.app");
        turnFaceDown();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void lockTimeDecidesBetweenHomeAndNormalBrowser() {
        // lock 1: within a minute of the last lock the device only goes home
        long recent = System.currentTimeMillis() - 1000;
        lockSetting(1, recent);
        Activity screen = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        turnFaceDown();
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // A lock time of 0 is far in the past, so the normal browser opens. The stored lock time
        // is then renewed past the one-second-old value.
        lockSetting(1, 0);
        turnFaceDown();
        assertEquals(SMWebBroMainActivityGreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SMWebBroMainActivityRed.getLockTime(context) > recent);
        // lock 3 always goes home
        lockSetting(3, 0);
        turnFaceDown();
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withoutAMagnetometerAnyFaceDownReadingLocks() {
        shadowOf(sensors).removeSensor(magnetometer);
        lockSetting(0, 0);
        Activity screen = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        // With the magnetometer removed, one accelerometer reading with negative z, even as small
        // as -1, is enough to act.
        send(accelerometer, 0f, 0f, -1f);
        assertEquals(SMWebBroMainActivityGreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchedOffItDoesNotListen() {
        context.getSharedPreferences("settings", 0).edit().putBoolean("facedownlock", false).commit();
        Robolectric.buildActivity(SettingsActivityRed.class).setup();
        // hasListener with no sensor argument checks for a registration on any sensor.
        assertFalse(shadowOf(sensors).hasListener(FaceDownLockController.instance));
    }
}
