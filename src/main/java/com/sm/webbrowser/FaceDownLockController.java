/*
 * Watches accelerometer and, if present, magnetometer readings for the phone lying face down.
 * While this app is in the foreground, it then opens SMWebBroMainActivityGreen or sends the user
 * home, depending on the saved lock type. All state is static: getInstance builds the one shared
 * controller and refreshes context and activity. startListening and stopListening must come after
 * getInstance, because they use the instance and preferences it sets. Everything is gated on the
 * "facedownlock" preference.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.format.DateUtils;
import android.util.Log;

public final class FaceDownLockController implements SensorEventListener {
   /**
    * Replaced on every getInstance call, so lock actions use the most recent caller's context and
    * activity.
    */
   private static Context context;
   private static Activity activity;
   public static boolean enabled;
   private SensorManager sensorManager;
   static SharedPreferences preferences;
   static FaceDownLockController instance;
   public static boolean magnetometerAvailable;
   private float lastReading;
   private int readingCount;
   float[] gravity;
   float[] geomagnetic;
   /**
    * Consecutive qualifying orientation readings, reset to 0 by any other reading or after a lock
    * check.
    */
   int faceDownCount;
   Sensor accelerometer;
   Sensor magnetometer;

   static {
      enabled = false;
      magnetometerAvailable = true;
      instance = null;
   }

   private FaceDownLockController(Context newContext, Activity newActivity) {
      this.gravity = null;
      this.geomagnetic = null;
      this.faceDownCount = 0;
      this.lastReading = 0.0F;
      this.readingCount = 0;
      this.accelerometer = null;
      this.magnetometer = null;
      context = newContext;
      // The sensor manager comes from the first context only, because the instance is never
      // rebuilt.
      this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
      // Starts true in the static block and is never set back to true here once cleared.
      if (this.magnetometer == null)
         magnetometerAvailable = false;
      activity = newActivity;
      preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
   }

   /**
    * Lazily creates the singleton, and on every call replaces the static context and activity.
    */
   public static FaceDownLockController getInstance(Context newContext, Activity newActivity) {
      if (instance == null)
         instance = new FaceDownLockController(newContext, newActivity);
      context = newContext;
      activity = newActivity;
      return instance;
   }

   /**
    * Registers this controller for both sensors at UI rate, only while "facedownlock" is on.
    */
   public static void startListening() {
      if (preferences.getBoolean("facedownlock", false)) {
         System.out.println("MotionControlService.onResume() start accelometer");
         instance.sensorManager.registerListener(instance, instance.accelerometer, SensorManager.SENSOR_DELAY_UI);
         instance.sensorManager.registerListener(instance, instance.magnetometer, SensorManager.SENSOR_DELAY_UI);
      }
   }

   public static void stopListening() {
      System.out.println("MotionControlService.onPause() stop accelometer");
      if (preferences.getBoolean("facedownlock", false))
         instance.sensorManager.unregisterListener(instance);
   }

   /**
    * Acts only when SMWebBroMainActivityRed.getForegroundPackage reports
    * "com.sm.hidden.webbrowser.android" (case-insensitive). Lock type 0 always opens green mode.
    * Type 1 opens it only after a minute, type 2 only when getLockScreenState is 1, and type 3
    * always goes home. Other values do nothing.
    */
   private static void checkLockState() {
      if (preferences.getBoolean("facedownlock", false)) {
         String packName = SMWebBroMainActivityRed.getForegroundPackage(context);
         if (packName.equalsIgnoreCase("com.sm.hidden.webbrowser.android")) {
            System.out.println(" executWork " + packName);
            int lockType = SMWebBroMainActivityRed.getLockSetting(context);
            if (lockType == 0) {
               launchGreenMode();
            } else if (lockType == 1) {
               long startLockTime = SMWebBroMainActivityRed.getLockTime(context);
               // With the lock time saved at 0 s, a trigger at 30 s gives 30000 ≤ 60000 and goes
               // home. A trigger at 90 s opens green mode and saves 90 s, so another trigger
               // within the next minute goes home.
               if (System.currentTimeMillis() - startLockTime > DateUtils.MINUTE_IN_MILLIS) {
                  SMWebBroMainActivityRed.saveLockTime(context,System.currentTimeMillis());
                  launchGreenMode();
               } else {
                  goHome();
               }
            } else if (lockType == 2) {
               boolean wasAppRestartedBetweenScreenOffOn = SMWebBroMainActivityRed.getLockScreenState(context) == 1;
               if (wasAppRestartedBetweenScreenOffOn) {
                  launchGreenMode();
               } else {
                  goHome();
               }
            } else if (lockType == 3) {
               goHome();
            }
         }
      }
   }

   /**
    * Starts the launcher's home screen in a new task, moving this app out of view.
    */
   private static void goHome() {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
   }

   /**
    * Green-mode cookies are restored before the green activity starts, and
    * SMWebBroMainActivityRed.directResume is cleared afterwards.
    */
   private static void launchGreenMode() {
      Log.d("", "ZK :: call  setGreenModeCookie from helper1");
      SMWebBroMainActivityRed.restoreGreenModeCookies(context);
      if (SMWebBroMainActivityGreen.activityVisible) {
         Intent intent = new Intent(activity, SMWebBroMainActivityGreen.class);
         // When the green activity is already visible, reorder-to-front brings its existing
         // instance forward instead of stacking a new one.
         intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         activity.startActivity(intent);
      } else {
         Intent intent = new Intent(activity, SMWebBroMainActivityGreen.class);
         activity.startActivity(intent);
      }
      SMWebBroMainActivityRed.directResume = false;
   }

   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public final void onSensorChanged(SensorEvent sensorEvent) {
      if (this.magnetometer != null) {
         if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            this.gravity = sensorEvent.values;
         if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            this.geomagnetic = sensorEvent.values;
         // A rotation matrix needs both the latest gravity and geomagnetic readings. When
         // getRotationMatrix returns false, the reading is skipped and the count is left as it is.
         if ((this.gravity != null) && (this.geomagnetic != null)) {
            float[] r = new float[9];
            float[] i = new float[9];
            if (SensorManager.getRotationMatrix(r, i, this.gravity, this.geomagnetic)) {
               float[] orientation = new float[3];
               SensorManager.getOrientation(r, orientation);
               // getOrientation gives azimuth, pitch and roll in radians. A reading qualifies when
               // roll is at least 1.5 in either direction, azimuth is at most 1.0 and pitch is
               // above -1.0.
               if (((orientation[2] >= 1.5D) || (orientation[2] <= -1.5D)) && (orientation[0] <= 1.0F) && (orientation[1] > -1.0F)) {
                  this.faceDownCount = (1 + this.faceDownCount);
                  // The count reaches 5 on the fifth consecutive qualifying reading, which
                  // triggers one check and starts counting again.
                  if (this.faceDownCount > 4) {
                     checkLockState();
                     this.faceDownCount = 0;
                  }
               } else {
                  this.faceDownCount = 0;
               }
            }
         }
      } else {
         // Without a magnetometer, any accelerometer reading whose z value is negative (or NaN,
         // since !(f >= 0)) checks the lock at once, with no counting.
         if ((this.magnetometer == null) && (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)) {
            float f = sensorEvent.values[2];
            if (!(f >= 0.0F)) {
               checkLockState();
            }
         }
      }
   }
}
