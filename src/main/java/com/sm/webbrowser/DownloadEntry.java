/*
 * Plain holder for a file's path, display name, thumbnail drawable and type code. It is filled by
 * the constructor and read directly by code in the package.
 */
package com.sm.webbrowser;

import android.graphics.drawable.Drawable;

// One file of the download folder as the vault grid shows it
final class DownloadEntry {

	String path;
	String name;
	Drawable thumbnail;
	int type;

	DownloadEntry(String path, String name, Drawable thumbnail, int type) {
		this.path = path;
		this.name = name;
		this.thumbnail = thumbnail;
		this.type = type;
	}
}
