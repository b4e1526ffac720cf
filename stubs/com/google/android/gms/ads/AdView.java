// Stand-in for the Google Mobile Ads banner view (ads are not rebuilt): an empty view that layouts
// can declare; loadAd (a(d_2) under the app's obfuscated name) shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void a(d_2 request) {
    }
}
