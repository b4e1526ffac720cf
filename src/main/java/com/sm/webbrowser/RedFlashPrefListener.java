/*
 * Keeps the stored flash mode in step with the switch and the device. After the switch-driven
 * step, the package manager is asked for com.adobe.flashplayer, and a checked switch with no
 * player is reverted. Unlike RedFlashCheckListener, it has no KitKat branch and runs the same on
 * every version.
 */
package com.sm.webbrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the OnCheckedChangeListener interface to handle changes to the
 * enable flash preference.
 */
final class RedFlashPrefListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFlashPrefListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    /**
     * Unchecking stores flash mode 0 at once. Checking hands off to showFlashDialog before the
     * player check below runs.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        if (isChecked) {
            SettingsActivityRed.showFlashDialog(owner);
        } else {
            owner.prefsEditor.putInt(
                    "enableflash",
                    0);
            owner.prefsEditor.commit();
        }

        // Stays false unless getApplicationInfo returns a non-null info; NameNotFoundException is
        // swallowed and leaves it false.
        boolean adobeInstalled = false;
        try {
            final ApplicationInfo ai = owner.getPackageManager().getApplicationInfo(
                    "com.adobe.flashplayer", 0);
            if (ai != null) {
                adobeInstalled = true;
            }
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        // Example: when the switch is checked and the player is absent, showFlashDialog runs
        // first, then this warning appears, the switch is unchecked and mode 0 is written.
        if (!adobeInstalled && isChecked) {
            DialogHelper.showAlertDialog(owner,
                    owner.getResources().getString(R.string.title_warning),
                    owner.getResources().getString(R.string.dialog_adobe_not_installed));
            buttonView.setChecked(false);
            owner.prefsEditor.putInt(
                    "enableflash",
                    0);
            owner.prefsEditor.commit();
        } else {
            if (owner.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            }
        }
    }
}
