/*
 * Handles OK in the text size dialog by doing nothing beyond the dialog's own dismissal, since the
 * choice listener has already saved any tapped size.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

final class TextSizeOkListener implements DialogInterface.OnClickListener {

    final TextSizeClickListener owner;

    TextSizeOkListener(TextSizeClickListener textSizeClickListener) {

        owner = textSizeClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }

}
