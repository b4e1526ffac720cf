// Stand-in for Google Analytics' entry class (analytics are not rebuilt), under the name the
// app's obfuscated build gave it (GoogleAnalytics): h.a(context) = getInstance, f() = a new tracker.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {

    public static h a(Context context) {
        return new h();
    }

    public q f() {
        return new q();
    }
}
