/*
 * Adapts the side menu for a list. Row count and items come from titles, and row i shows titles[i]
 * with icons[i] as background. Both arrays are indexed together, so icons must be at least as long
 * as titles. Rows are recycled through OptionViewHolder tags.
 */
package com.sm.mainscreen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

public final class OptionsAdapter extends BaseAdapter {
	private Activity activity;

	/**
	 * Static, so each new adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;
	private int selectedPosition = -1; // no selection by default
	String[] titles;
	int[] icons;

	public OptionsAdapter(Activity activity, String[] titles, int[] icons) {
		this.activity = activity;
		this.titles = titles;
		this.icons = icons;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final Object getItem(int position) {
		return titles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		OptionViewHolder viewHolder;
		// A row is inflated and tagged with a new holder only when no recycled view is passed in.
		// A recycled row reuses the holder from its tag and only gets new text and a new icon.
		if (convertView == null) {
			result = inflater.inflate(R.layout.list_options, null);
			viewHolder = new OptionViewHolder(this);
			viewHolder.titleView = (TextView) result
					.findViewById(R.id.options_title);
			viewHolder.iconView = (ImageView) result
					.findViewById(R.id.option_icon);

			result.setTag(viewHolder);
		} else {

			viewHolder = (OptionViewHolder) result.getTag();

		}
		String item = titles[position];
		viewHolder.titleView.setText(item);
		viewHolder.iconView.setBackgroundResource(icons[position]);
		viewHolder.titleView.setTag(item);

		return result;
	}
}
