/*
 * Holds one process-wide set of analytics trackers, cached per AppMode. initialize must be called
 * exactly once before getInstance; calling getInstance first, or initialize twice, throws
 * IllegalStateException. getTracker creates a tracker the first time a mode is asked for and
 * returns the cached one after that.
 */
package com.sm.webbrowser;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;
    private static int[] switchMap;

    private final Context context;
    private final Map<AppMode, com.google.android.gms.analytics.Tracker> trackers =
            new HashMap<AppMode, com.google.android.gms.analytics.Tracker>();

    private AnalyticsTrackers(Context context) {
        // Stores the application context rather than the caller's, so the singleton does not keep
        // a reference to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AnalyticsTrackers getInstance() {

        if (instance == null) {
            throw new IllegalStateException(
                    "Call initialize() before getInstance()");
        }
        return instance;
    }

    public static synchronized void initialize(Context context) {

        if (instance != null) {
            throw new IllegalStateException(
                    "Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * Fills this table on first use and caches it. It is indexed by AppMode ordinal: APP maps to
     * 1, and every other mode stays 0, which sends getTracker's switch to the default branch.
     */
    private static int[] buildSwitchMap() {
        int ai[] = switchMap;
        if (ai == null) {
            int ai1[];
            ai1 = new int[com.sm.webbrowser.AppMode.values().length];
            try {
                ai1[AppMode.APP.ordinal()] = 1;
            } catch (NoSuchFieldError nosuchfielderror) {
            }
            switchMap = ai1;
            ai = ai1;
        }
        return ai;
    }

    /**
     * Synchronized, so two threads asking for the same mode cannot both create a tracker. A mode
     * with no case throws IllegalArgumentException and caches nothing.
     */
    public final synchronized com.google.android.gms.analytics.Tracker getTracker(AppMode appMode) {
        if (!trackers.containsKey(appMode)) {
            switch (buildSwitchMap()[appMode.ordinal()]) {
                case 1:
                    com.google.android.gms.analytics.Tracker tracker =
                            com.google.android.gms.analytics.GoogleAnalytics.getInstance(context).newTracker();
                    trackers.put(appMode, tracker);
                    break;

                default:
                    throw new IllegalArgumentException(
                            "Unhandled analytics target " + appMode);
            }
        }
        return trackers.get(appMode);
    }
}
