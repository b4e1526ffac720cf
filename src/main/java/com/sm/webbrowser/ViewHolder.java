/*
 * Holds the title and thumbnail views of one grid cell; VaultAdapter stores it as the cell's tag
 * so recycled cells can reuse it.
 */
package com.sm.webbrowser;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public TextView title;
	public ImageView thumbnail;
}
