/*
 * Listener for a media player that closes the activity's custom view when playback completes. The
 * constructor that takes a byte ignores that argument.
 */
package com.sm.webbrowser;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    final SMWebBroMainActivityGreen activity;

    private MediaCompletionListener(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    MediaCompletionListener(SMWebBroMainActivityGreen browserActivity, byte byte0) {
        this(browserActivity);
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.hideCustomView();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled, so MediaPlayer then calls
        // onCompletion, which also hides the custom view.
        return false;
    }
}
