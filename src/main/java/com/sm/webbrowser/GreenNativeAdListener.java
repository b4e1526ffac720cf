/*
 * Native ad callbacks from the Facebook Audience Network SDK: a loaded ad goes to the static
 * showNativeAd with the captured activity, while clicks and errors do nothing, so a failed load
 * shows nothing.
 */
package com.sm.webbrowser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class GreenNativeAdListener implements AdListener {
    final SMWebBroMainActivityGreen activity;

    GreenNativeAdListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onAdClicked(Ad arg0) {

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        SMWebBroMainActivityGreen.showNativeAd(activity, ad);
    }

    @Override
    public final void onError(Ad arg0, AdError arg1) {

    }
}
