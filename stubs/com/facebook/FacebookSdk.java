// Stand-in for the Facebook SDK's entry class (analytics are not rebuilt): initialising only
// remembers that it was done.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        // The context is ignored, unlike the real SDK, which reads the app ID from the manifest.
        initialized = true;
    }
}
