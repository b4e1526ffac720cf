/*
 * Builds its VideoView in code, attaches a MediaController for playback controls and registers
 * itself for completion, so finish in onCompletion closes the screen when the file ends. Playback
 * starts in onCreate from AppSettings.pendingVideoFile, which must be non-null before the activity
 * starts.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

// Plays the vault's video or audio file set in AppSettings.pendingVideoFile; closes at its end or on Back
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setVideoPath(AppSettings.pendingVideoFile.getAbsolutePath());
		videoView.start();
	}

	public void onCompletion(MediaPlayer player) {
		finish();
	}
}
