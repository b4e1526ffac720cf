/*
 * Listener for DownloadFolderView's Facebook interstitial. It shows the ad as soon as it loads and
 * sets DownloadFolderView.adShown once it is displayed. Errors are only printed, and dismissals
 * and clicks do nothing.
 */
package com.sm.webbrowser;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

// The vault's Facebook interstitial: shown as soon as it has loaded
final class FacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {

	FacebookInterstitialListener(Activity activity) {
	}

	public final void onAdLoaded(Ad ad) {
		// Shows whatever ad is currently held in DownloadFolderView.fbInterstitial.
		DownloadFolderView.fbInterstitial.show();
	}

	public final void onInterstitialDisplayed(Ad ad) {
		DownloadFolderView.adShown = true;
	}

	public final void onInterstitialDismissed(Ad ad) {
	}

	public final void onAdClicked(Ad ad) {
	}

	public final void onError(Ad ad, AdError error) {
		System.out.println("showFull fb onError");
	}
}
