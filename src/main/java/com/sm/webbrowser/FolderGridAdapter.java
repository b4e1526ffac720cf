/*
 * Grid adapter over a raw list of DirectoryEntry items, drawing each one as a square ImageView
 * with its iconResId.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

// The file manager's category tiles: position 0 images, 1 videos, 2 others
final class FolderGridAdapter extends BaseAdapter {

	Context context;
	ArrayList items;

	FolderGridAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is, so the size and scale type are set only once and
		// only the image changes.
		ImageView tile = (ImageView) convertView;
		if (tile == null) {
			tile = new ImageView(context);
			// Each tile is a third of FileManagerDirectory.screenWidth on each side, so a width of
			// 1080 gives 360 px squares.
			int size = FileManagerDirectory.screenWidth / 3;
			tile.setLayoutParams(new GridView.LayoutParams(size, size));
			tile.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		// The list is raw, so each item is cast to DirectoryEntry, and any other item throws
		// ClassCastException.
		tile.setImageResource(((DirectoryEntry) items.get(position)).iconResId);
		return tile;
	}
}
