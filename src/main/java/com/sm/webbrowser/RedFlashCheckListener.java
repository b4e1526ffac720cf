/*
 * Reacts to the flash check box. On KitKat or later it forces the owner's flashCheckBox off and
 * warns that flash is dead, without touching the stored mode. On older versions it inverts
 * flashCheckBox, then either opens the owner's flash dialog (checked) or stores enableflash 0
 * (unchecked), and finally looks up the com.adobe.flashplayer package. A checked box with no
 * installed player brings a warning, unchecks buttonView and stores mode 0 again.
 */
package com.sm.webbrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

/**
 * Implements the CompundButton interface to handle the flash check box
 * events
 */
final class RedFlashCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivityRed owner;

    RedFlashCheckListener(final SettingsActivityRed owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {
        if (owner.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // CompoundButton.setChecked notifies the box's change listeners only when the state
            // actually changes, so unchecking a box that is already unchecked calls none of them.
            owner.flashCheckBox.setChecked(false);

            DialogHelper.showAlertDialog(owner.appContext,
                    owner.getResources().getString(R.string.title_warning),
                    owner.getResources().getString(R.string.dialog_adobe_dead));
        } else {
            owner.flashCheckBox.setChecked(!owner.flashCheckBox.isChecked());

            // Unchecking stores mode 0 at once. Checking hands off to showFlashDialog before the
            // player check below.
            if (isChecked) {
                SettingsActivityRed.showFlashDialog(owner);
            } else {
                owner.prefsEditor.putInt(
                        "enableflash",
                        0);
                owner.prefsEditor.commit();
            }

            // Stays false when the package lookup throws NameNotFoundException; that is how a
            // missing player is detected.
            boolean adobeInstalled = false;
            try {
                final ApplicationInfo ai = owner.getPackageManager().getApplicationInfo(
                        "com.adobe.flashplayer", 0);
                if (ai != null) {
                    adobeInstalled = true;
                }
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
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
}
