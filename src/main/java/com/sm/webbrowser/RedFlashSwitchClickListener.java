/*
 * Handles a click on the flash view. On KitKat or later it only shows the dead-flash warning
 * through the owner's app context and leaves the toggle as it is. On older versions it inverts the
 * given toggle, which notifies that toggle's change listeners.
 */
package com.sm.webbrowser;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import com.sm.hidden.webbrowser.android.R;

// Toggles the flash switch, or warns that flash is no longer supported
final class RedFlashSwitchClickListener implements View.OnClickListener {
    final SettingsActivityRed owner;
    private final CompoundButton toggle;

    RedFlashSwitchClickListener(final SettingsActivityRed owner, final CompoundButton toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            DialogHelper.showAlertDialog(owner.appContext,
                    owner.getResources().getString(R.string.title_warning),
                    owner.getResources().getString(R.string.dialog_adobe_dead));
        } else {
            toggle.setChecked(!toggle.isChecked());
        }
    }
}
