/*
 * Shows a license dialog once per app version code. showEulaIfNeeded builds a key from a fixed
 * prefix and the version code and checks it in the default shared preferences. If the key isn't
 * true yet, it shows a dialog that can't be cancelled, with text read from an asset. Accepting
 * stores the key; declining finishes the activity.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.sm.hidden.webbrowser.android.R;

import java.io.IOException;
import java.io.InputStream;

public final class EulaDialog
{
  Activity activity;
  private String      eulaPrefix   = "eula_";

  private String      eulaFileName = "hwbeula.txt";

  public EulaDialog(Activity activity)
  {
    this.activity = activity;
  }

  private PackageInfo getAppPackageInfo()
  {
    PackageInfo packageInfo = null;
    try
    {
      packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return packageInfo;
  }

  private static String readAssetText(String eulaFilename, Context context)
  {
    String str = "";
    try
    {
      InputStream inputStream = context.getAssets().open(eulaFilename);
      byte[] buffer = new byte[inputStream.available()];
      inputStream.read(buffer);
      inputStream.close();
      // The bytes are decoded with the platform's default charset.
      str = new String(buffer);
    }
    catch (IOException e)
    {
      // an unreadable asset leaves the text empty
    }
    return str;
  }

  public final void showEulaIfNeeded(Context context)
  {
    PackageInfo packageInfo = getAppPackageInfo();
    // For example, versionCode 12 gives the key eula_12, so a new version code shows the dialog
    // again even after an earlier acceptance.
    String prefKey = this.eulaPrefix + packageInfo.versionCode;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    if (!preferences.getBoolean(prefKey, false))
    {
      String title = activity.getString(R.string.app_name) + " v" + packageInfo.versionName;
      String message = readAssetText(this.eulaFileName, context);

      AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new EulaAcceptListener(this, preferences, prefKey)).setNegativeButton(android.R.string.cancel, new EulaDeclineListener(this));
      // With cancelling off, the back key can't dismiss the dialog, so one of the two buttons must
      // be pressed.
      builder.setCancelable(false);
      builder.create().show();
    }
  }
}
