// Stand-in for the Google Mobile Ads request builder (ads are not rebuilt), under the name the
// app's obfuscated build gave it (AdRequest.Builder): b(String) = addTestDevice, a() = build.
package com.google.android.gms.ads;

public class e {

    public e b(String testDevice) {
        return this;
    }

    public d_2 a() {
        return new d_2();
    }
}
