/*
 * Holds one grid cell's thumbnail, title, url and source SimpleRecord. ThumbnailGridAdapter reads
 * the fields directly.
 */
package com.sm.webbrowser;

import android.graphics.Bitmap;

public final class GridItem {

	Bitmap thumbnail;
	String title;
	String url;
	SimpleRecord source;

	public GridItem(Bitmap thumbImage, String thumbTitle, SimpleRecord record,
			String url) {
		this.thumbnail = thumbImage;
		this.title = thumbTitle;
		this.url = url;
		this.source = record;
	}

	public String getTitle() {
		return title;
	}

	public SimpleRecord getSource() {
		return source;
	}

}
