// Stand-in for Google Analytics' entry class (analytics are not rebuilt), under the real names the
// served library (play-services-analytics 8.4.0) shows: getInstance(context); newTracker() makes a
// tracker (the real newTracker takes a tracker config or ID, which the app's call does not give).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker() {
        return new Tracker();
    }
}
