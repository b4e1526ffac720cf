/*
 * Handles a click on the Flash setting row. Below KitKat it flips the switch it was given, which
 * fires that switch's checked listener whenever the state changes. From KitKat on it leaves the
 * switch alone and shows a warning dialog instead.
 */
package com.sm.webbrowser;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

final class FlashSwitchClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    private final CompoundButton switchView;

    FlashSwitchClickListener(SettingsActivityGreen mySettings,
                             CompoundButton toggle) {

        settings = mySettings;
        switchView = toggle;

    }

    @Override
    public final void onClick(View v) {

        if (SettingsActivityGreen.sdkVersion < Build.VERSION_CODES.KITKAT) {

            switchView.setChecked(!switchView.isChecked());

        }
        else {

            DialogHelper.showDialog(settings.appContext,

                    settings.getResources().getString(R.string.title_warning),

                    settings.getResources().getString(

                            R.string.dialog_adobe_dead));

        }

    }

}
