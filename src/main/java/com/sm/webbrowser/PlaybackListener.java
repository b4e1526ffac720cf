/*
 * Closes the main activity's custom view when media playback completes.
 */
package com.sm.webbrowser;

import android.media.MediaPlayer;

final class PlaybackListener implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    final SMWebBroMainActivityRed activity;

    private PlaybackListener(SMWebBroMainActivityRed mainActivity) {

        activity = mainActivity;

    }

    /**
     * Delegates to the private constructor; the byte argument is not read.
     */
    PlaybackListener(SMWebBroMainActivityRed mainActivity, byte unused) {
        this(mainActivity);
    }

    @Override
    public final void onCompletion(MediaPlayer arg0) {

        activity.hideCustomView();

    }

    /**
     * Returning false marks the error as unhandled, so MediaPlayer then calls its completion
     * listener.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {

        return false;

    }

}
