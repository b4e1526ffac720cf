package com.sm.webbrowser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FakeActivityAdListener implements AdListener {

	final FakeActivity activity;

	FakeActivityAdListener(FakeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ad clicks need no handling on this screen.
	 */
	@Override
	public final void onAdClicked(Ad ad) {
	}

	@Override
	public final void onAdLoaded(Ad ad) {
		FakeActivity.showNativeAd(this.activity, ad);
	}

	@Override
	public final void onError(Ad ad, AdError error) {
		// Load errors are only logged, so no ad is shown and nothing is retried.
		System.out
				.println("FakeActivity.showNativeAd().new AdListener() {...}.onError()");
	}

}
