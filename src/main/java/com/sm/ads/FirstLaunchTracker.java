/*
 * On construction, pings the tracking server once per install. When the SMTracking Value
 * preference is absent and a network is connected, it starts a PingTask and immediately stores
 * Value as Done. The flag is written without waiting for the ping, so a failed ping is not
 * retried. It shares the preference key with EventTracker, so if this runs first,
 * EventTracker.trackLaunch sends OPEN_V1 rather than INSTALL_V1.
 */
package com.sm.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class FirstLaunchTracker {

	public FirstLaunchTracker(Activity activity) {
		try{
			SharedPreferences prefs = activity.getSharedPreferences("SMTracking", Activity.MODE_PRIVATE);
			String trackingValue = prefs.getString("Value", null);
			if(trackingValue == null && isNetworkConnected(activity)) {
				PingTask task = new PingTask();
				task.execute();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("Value", "Done");
				editor.commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same test as EventTracker.hasConnectivity: true if any listed network is CONNECTED, and
	 * false on a missing service or any error.
	 */
	public static boolean isNetworkConnected(Activity activity) {
		boolean isNetworkConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				isNetworkConnected = false;
			} else {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							isNetworkConnected = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isNetworkConnected = false;
		}
		return isNetworkConnected;
	}
}
