package com.sm.webbrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the OnCheckedChangeListener interface to handle the flash
 * switch events and warn when the Adobe Flash player is not installed.
 */
final class GreenFlashToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityGreen owner;

    GreenFlashToggleListener(final SettingsActivityGreen owner) {
        this.owner = owner;
    }

    /**
     * Unchecking stores flash mode 0 and commits at once. Checking hands off to showFlashDialog
     * before the player check below runs.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        if (isChecked) {
            SettingsActivityGreen.showFlashDialog(owner);
        } else {
            owner.prefsEditor.putInt(
                    "enableflash",
                    0);
            owner.prefsEditor.commit();
        }

        // Flash counts as installed only when the package manager resolves this package name.
        // NameNotFoundException leaves the flag false.
        boolean adobeInstalled = false;
        try {
            ApplicationInfo ai = owner.getPackageManager().getApplicationInfo(
                    "com.adobe.flashplayer", 0);
            if (ai != null) {
                adobeInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Without the player, a checked switch is turned back off. That setChecked(false) calls
        // this listener again, which stores mode 0 as well.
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
