/*
 * A single static slot shared across the app. It starts out null, so any reader has to handle a
 * missing snapshot.
 */
package com.sm.webbrowser;

import android.graphics.Bitmap;

/**
 * Keeps the picture of the disguise page taken when FakeActivity is left, so the next first-run
 * start shows it instead of loading the page again.
 */
public final class SnapshotCache {
	public static Bitmap webPageSnapshot = null;
}
