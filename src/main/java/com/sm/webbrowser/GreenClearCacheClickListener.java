/*
 * Click handler that sends a tap on the clear-cache control straight to
 * SettingsActivityGreen.clearCache; the tapped view is not inspected.
 */
package com.sm.webbrowser;

import android.view.View;

final class GreenClearCacheClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    GreenClearCacheClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        // Clears the cache at once on the UI thread, with no confirmation.
        settings.clearCache();

    }

}
