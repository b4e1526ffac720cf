/*
 * Caches one menu row's title and icon views; OptionsAdapter stores it as the row's tag.
 */
package com.sm.mainscreen;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder {
	TextView titleView;
	ImageView iconView;

	final OptionsAdapter adapter;

	OptionViewHolder(OptionsAdapter a) {
		adapter = a;
	}
}
