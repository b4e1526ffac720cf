// Stand-in for a Google Analytics tracker (analytics are not rebuilt), under the real name the
// served library (play-services-analytics 8.4.0) shows. It tracks nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
