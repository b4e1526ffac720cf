// Stand-in for the Google Mobile Ads request and its builder (ads are not rebuilt), under the real
// names that SMWebBroMainActivityRed and DownloadFolderView use: new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
