/*
 * Ad listener whose only action is to call DownloadFolderView.showAdmobAd as soon as an ad
 * finishes loading.
 */
package com.sm.webbrowser;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

// The vault's AdMob interstitial: shown as soon as it has loaded
final class AdmobAdListener extends AdListener {

	AdmobAdListener(int mode, Activity activity) {
	}

	@Override
	public final void onAdLoaded() {
		DownloadFolderView.showAdmobAd();
	}
}
