/*
 * Row view cache that ThumbnailGridAdapter keeps in each row's tag.
 */
package com.sm.webbrowser;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {

	TextView text;
	ImageView image;

}
