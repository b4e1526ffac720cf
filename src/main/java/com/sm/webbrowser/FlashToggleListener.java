/*
 * Reacts to the Flash checkbox changing. Below KitKat it flips the settings flashCheckBox, then
 * either opens the settings Flash dialog when checked or stores enableflash 0 when unchecked. It
 * then checks whether the plugin package is installed; if the package is missing while the box is
 * checked, it warns, unchecks the box and stores 0 again. From KitKat on it unchecks the box and
 * shows a warning.
 */
package com.sm.webbrowser;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

final class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivityGreen settings;

    FlashToggleListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        if (SettingsActivityGreen.sdkVersion < Build.VERSION_CODES.KITKAT) {
            settings.flashCheckBox.setChecked(!settings.flashCheckBox
                    .isChecked());
            if (isChecked) {
                SettingsActivityGreen.showFlashDialog(settings);
            }
            else {
                settings.prefsEditor.putInt("enableflash", 0);
                settings.prefsEditor.commit();
            }
            // getApplicationInfo throws NameNotFoundException when the package is absent, which is
            // caught and treated as not installed.
            boolean adobeInstalled;
            try {
                adobeInstalled = settings
                        .getPackageManager().getApplicationInfo(
                                "com.adobe.flashplayer", 0) != null;

            } catch (PackageManager.NameNotFoundException e) {
                adobeInstalled = false;

            }
            if (!adobeInstalled && isChecked) {

                DialogHelper.showDialog(settings, settings
                                .getResources().getString(R.string.title_warning),
                        settings
                                .getResources().getString(
                                        R.string.dialog_adobe_not_installed));

                // setChecked(false) calls this listener again with isChecked false when the state
                // changes, so the unchecked path also runs.
                buttonView.setChecked(false);
                settings.prefsEditor.putInt("enableflash", 0);
                settings.prefsEditor.commit();

            }
            else if (SettingsActivityGreen.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) { }

        }
        else {
            settings.flashCheckBox.setChecked(false);
            DialogHelper.showDialog(settings.appContext,

                    settings.getResources().getString(R.string.title_warning),

                    settings.getResources().getString(

                            R.string.dialog_adobe_dead));
        }
    }
}
