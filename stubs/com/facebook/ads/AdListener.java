// Stand-in for the Facebook Audience Network ad listener (ads are not rebuilt). The stand-in ads
// call onAdLoaded as soon as they are loaded; they are never clicked and never fail.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
