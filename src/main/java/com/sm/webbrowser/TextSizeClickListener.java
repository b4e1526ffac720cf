/*
 * Shows a single-choice dialog of text sizes from the text_size array with the stored size
 * preselected. Picking an item saves it through TextSizeChoiceListener, while the OK button's
 * TextSizeOkListener only closes the dialog.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.sm.hidden.webbrowser.android.R;

final class TextSizeClickListener implements View.OnClickListener {

    final SettingsActivityGreen settings;

    TextSizeClickListener(SettingsActivityGreen mySettings) {

        settings = mySettings;

    }

    @Override
    public final void onClick(View v) {

        AlertDialog.Builder b = new AlertDialog.Builder(settings);

        b.setTitle(settings.getResources().getString(
                R.string.title_text_size));
        // Stored sizes start at 1, so 1 is subtracted; with no stored value, the default 3 selects
        // index 2.
        b
                .setSingleChoiceItems(R.array.text_size, settings.prefs.getInt(
                        "textsize", 3) - 1, new TextSizeChoiceListener(this));

        b.setNeutralButton(

        settings.getResources().getString(

        R.string.menu_ok),
                new TextSizeOkListener(this));
        b.show();

    }

}
