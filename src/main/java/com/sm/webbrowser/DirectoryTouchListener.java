/*
 * Touch listener that consumes nothing; returning false lets every touch go on to the view's own
 * handling.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

final class DirectoryTouchListener implements View.OnTouchListener {

	final FileManagerDirectory owner;

    DirectoryTouchListener(FileManagerDirectory owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }


}
