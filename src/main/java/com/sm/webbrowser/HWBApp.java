/*
 * Application class that runs once per process, storing its instance and context and setting up
 * analytics before any activity starts.
 */
package com.sm.webbrowser;

import android.app.Application;
import android.content.Context;

public class HWBApp extends Application {
	
	public static final String TAG = HWBApp.class.getSimpleName();
	
	@SuppressWarnings("unused")
	private static Context appContext;
	private static HWBApp instance;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		
		 appContext = getApplicationContext();

		// initialize must run before getInstance, which then requests the APP tracker.
		AnalyticsTrackers.initialize(this);
		AnalyticsTrackers.getInstance().getTracker(AppMode.APP);
	}
}
