// Stand-in for the Google Mobile Ads request and its builder (ads are not rebuilt), under the real
// names that SMWebBroMainActivityRed uses: new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
