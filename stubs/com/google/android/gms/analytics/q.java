// Stand-in for a Google Analytics tracker (analytics are not rebuilt), under the name the app's
// obfuscated build gave it (Tracker). It tracks nothing.
package com.google.android.gms.analytics;

public class q {
}
