/*
 * Stores the text size chosen in the single-choice dialog as soon as an item is tapped, without
 * waiting for OK; for example, tapping the third item (which 2) stores 3.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class TextSizeChoiceListener implements
        DialogInterface.OnClickListener {

    final TextSizeClickListener owner;

    TextSizeChoiceListener(TextSizeClickListener textSizeClickListener) {

        owner = textSizeClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // stored text sizes start at 1, list positions at 0
        owner.settings.prefsEditor.putInt("textsize", which + 1);
        owner.settings.prefsEditor.commit();

    }
}
