// Stand-in for the Google Mobile Ads listener (ads are not rebuilt). The interstitial stand-in
// reports onAdLoaded as soon as an ad is asked for, and onAdClosed as soon as it is shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
