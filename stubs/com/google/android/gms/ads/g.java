// Stand-in for the Google Mobile Ads interstitial (ads are not rebuilt), under the name and the
// letters the app's obfuscated build gave it:
//   new g(context); a(String) = setAdUnitId; a(d_2) = loadAd; a(AdListener) = setAdListener;
//   a() = isLoaded; b() = show.
// A load succeeds at once with an empty ad: onAdLoaded is posted to the main thread, so a listener
// set just after the load hears it, as with the real library. Showing it reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {

    private AdListener listener;
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
