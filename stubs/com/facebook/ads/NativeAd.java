// Stand-in for the Facebook Audience Network native ad (ads are not rebuilt): loadAd() reports a
// loaded ad at once (posted to the main thread, where the real library reports too), with empty
// texts and no images, so the app's own ad layout code runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** An ad image; the stand-in has none. */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Nothing is registered, so taps on the view do nothing, unlike the real ad, which makes the
     * registered view open the ad and logs impressions.
     */
    public void registerViewForInteraction(View view) {
    }

    /** Shows the image in the view; with no image the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }
}
