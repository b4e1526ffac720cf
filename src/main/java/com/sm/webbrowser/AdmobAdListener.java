package com.sm.webbrowser;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

// The vault's AdMob interstitial: shown as soon as it has loaded
final class AdmobAdListener extends AdListener {

	final int mode;
	final Activity activity;

	AdmobAdListener(int mode, Activity activity) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		DownloadFolderView.showAdmobAd();
	}
}
