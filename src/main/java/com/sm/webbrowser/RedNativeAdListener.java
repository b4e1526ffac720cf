/*
 * Passes a successfully loaded native ad on to the activity's static showNativeAd for display.
 */
package com.sm.webbrowser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Only successful loads reach the activity. Clicks and load errors are ignored here.
 */
final class RedNativeAdListener implements AdListener {

    final SMWebBroMainActivityRed activity;

    RedNativeAdListener(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    @Override
    public final void onAdClicked(Ad ad) { }

    @Override
    public final void onAdLoaded(Ad ad) {

        // The loaded Ad object is passed on as it is, together with the activity that shows it.
        SMWebBroMainActivityRed.showNativeAd(activity, ad);

    }

    @Override
    public final void onError(final Ad ad, final AdError error) { }
}
