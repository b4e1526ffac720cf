/*
 * Reports app launches to a remote event endpoint. trackLaunch reads the SMTracking preference: if
 * Value is absent it sends INSTALL_V1, if present it sends OPEN_V1, and with no connected network
 * it sends nothing. sendEvent gathers the version code and app name and starts an EventSendTask.
 * That task calls requestEventUrl off the main thread and then writes the preference. The
 * singleton keeps the last Context passed to trackLaunch so the task can reach preferences.
 */
package com.sm.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sm.hidden.webbrowser.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * 
 * <p>
 * Central place to create all app launch events such as first install,
 * regular.
 * 
 * 
 */
public final class EventTracker {
	static EventTracker instance;
	/**
	 * Set by trackLaunch and read by EventSendTask to open SharedPreferences; it is null until
	 * trackLaunch has run.
	 */
	Context context;
	String eventResult = "";

	/**
	 * Private constructor
	 */
	private EventTracker() {

	}

	/**
	 * Creates and returns a single instance
	 * 
	 * @return The singleton instance
	 */
	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	/**
	 * To track the app launch.
	 * <p>
	 * When a network is available, sends an install event if no event has
	 * been recorded yet, otherwise an open event.
	 */
	public final void trackLaunch(Context context) {
		try {
			this.context = context;
			SharedPreferences prefs = context.getSharedPreferences("SMTracking",
					Context.MODE_PRIVATE);
			String trackingValue = prefs.getString("Value", null);
			// Connectivity is tested in both branches, so offline nothing is sent, and because
			// Value stays unset the install event is attempted again on a later launch.
			if (trackingValue == null && hasConnectivity(context)) {
				sendEvent("INSTALL_V1", context);
			} else if (trackingValue != null && hasConnectivity(context)) {
				sendEvent("OPEN_V1", context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final void sendEvent(String event, Context context) {
		try {
			// The int is turned into text, so 15256 becomes "15256".
			String version_code = "" + AdConstants.versionCode;
			String appName = context.getString(R.string.app_name);
			EventSendTask sendTask = new EventSendTask(this, version_code,
					appName, event);
			// execute returns at once; the request and the preference write happen on a background
			// thread.
			sendTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	static String requestEventUrl(String version_code, String appName,
			String event) {
		// Stays "0" unless a line is actually read, so every failure path returns "0".
		String result = "0";
		try {
			// appName and event are URL-encoded as UTF-8, so an app name "My App" is sent as
			// My+App; version_code is appended unencoded.
			String eventUrl = "http://www.vendor.example/appevents/index.php?smid="
					+ version_code
					+ "&appname="
					+ URLEncoder.encode(appName, "UTF-8")
					+ "&event=" + URLEncoder.encode(event, "UTF-8");
			System.out.println(" ads_v2 getVesrionOnServer iURL " + eventUrl);
			URL url = new URL(eventUrl);
			URLConnection urlConnection = url.openConnection();
			// Allows 25 s to connect and 10 s per read; a timeout yields "0".
			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(10000);

			InputStream inputStream = urlConnection.getInputStream();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream))) {
				// Only the first response line is kept; an empty body makes readLine return null,
				// so the method then returns null.
				result = reader.readLine();
				System.out.println("ads_v2 getVesrionOnServer Result" + result);
			}
		} catch (SocketTimeoutException e) {
			result = "0";
			System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
		} catch (MalformedURLException e) {
			System.out.println("ads_v2 getVesrionOnServer MalformedURLException");
		} catch (IOException e) {
			System.out.println("ads_v2 getVesrionOnServer IOException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("ads_v2 getVesrionOnServer Exception");
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Returns true if any network listed by getAllNetworkInfo is CONNECTED; a missing service or
	 * any exception gives false.
	 */
	private static boolean hasConnectivity(Context context) {
		boolean hasConnectivity = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				hasConnectivity = false;
			} else {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							hasConnectivity = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			hasConnectivity = false;
		}
		return hasConnectivity;
	}

}
