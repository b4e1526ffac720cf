// Stand-in for the Google Mobile Ads request (ads are not rebuilt), under the name the app's
// obfuscated build gave it (AdRequest); built by e.a().
package com.google.android.gms.ads;

public class d_2 {
}
