/*
 * Shows GridItems in a grid of row_grid rows, reusing views through GridViewHolder. The image
 * comes from the thumbnail bitmap, else url, else source.icon. A value starting with "http" is
 * fetched with ImageLoader, and any other value is looked up as a drawable name, falling back to
 * R.drawable.icon. The adapter shares the caller's list, so addItem and removeItem change it.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;
import com.sm.imageloader.ImageLoader;

import java.util.ArrayList;

public final class ThumbnailGridAdapter extends ArrayAdapter {
	Context context;
	int layoutId;
	ArrayList items;

	public ThumbnailGridAdapter(Context context,
			ArrayList gridItems) {
		super(context, R.layout.row_grid, gridItems);
		this.layoutId = R.layout.row_grid;
		// The empty list is replaced at once. items is the same list passed to super.
		this.items = new ArrayList();
		this.context = context;
		this.items = gridItems;
	}

	/**
	 * getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws. The exception
	 * is caught, so the caller gets null.
	 */
	private Drawable loadDrawable(String imagename) {
		Drawable drawable = null;
		try {
			String packagename = context.getPackageName();
			int imageId = context.getResources().getIdentifier(imagename,
					"drawable", packagename);
			drawable = context.getResources().getDrawable(imageId);
		} catch (Exception e) {
		}
		return drawable;
	}

	private void loadImage(String imageUrl, GridViewHolder holder) {
		// "http" also covers https. A new ImageLoader is made for each load.
		if (imageUrl.startsWith("http")) {
			ImageLoader loader = new ImageLoader(context);
			loader.displayImage(imageUrl, holder.image, null);
		} else {
			Drawable drawable = loadDrawable(imageUrl);
			if (drawable != null) {
				holder.image.setImageDrawable(drawable);
			} else {
				holder.image.setImageResource(R.drawable.icon);
			}
		}
	}

	public void addItem(GridItem item) {
		// Inserts before the last element, keeping it at the end: [A, B, Add] plus C gives [A, B,
		// C, Add]. The list needs at least one item, or the index is -1.
		items.add(items.size() - 1, item);
		notifyDataSetChanged();
	}

	public void removeItem(GridItem item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		GridViewHolder holder = null;

		if (row == null) {
			// context must be an Activity for this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new GridViewHolder();
			holder.text = (TextView) row.findViewById(R.id.item_text);
			holder.image = (ImageView) row.findViewById(R.id.item_image);
			row.setTag(holder);
		} else {
			holder = (GridViewHolder) row.getTag();
		}

		GridItem item = (GridItem) items.get(position);
		holder.text.setText(item.title);
		if (item.thumbnail != null) {
			holder.image.setImageBitmap(item.thumbnail);
		} else {
			// url must be non-null, and source is needed whenever url is empty.
			if (item.url.length() > 0) {
				loadImage(item.url, holder);
			} else {
				loadImage(item.source.icon, holder);
			}
		}

		return row;
	}
}
