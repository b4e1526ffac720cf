/*
 * Passes native ad events for the directory screen along: a loaded ad goes to
 * FileManagerDirectory.showNativeAd, a click first marks the owner hidden and logs it, and a load
 * error is only printed to standard output.
 */
package com.sm.webbrowser;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class DirectoryAdListener implements AdListener {

    final FileManagerDirectory owner;

    DirectoryAdListener(FileManagerDirectory owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        FileManagerDirectory.markHidden(owner);
        Log.i("", "FileManagerDirectory fb ad clicked");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        FileManagerDirectory.showNativeAd(this.owner, ad);
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        System.out.println("FakeActivity.showNativeAd().new AdListener() {...}.onError()");
    }
}
