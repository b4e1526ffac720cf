// Stand-in for the Facebook Audience Network interstitial listener (ads are not rebuilt).
// InterstitialAd.show() calls onInterstitialDisplayed, then onInterstitialDismissed at once.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
