/*
 * Binds a list of BrowserTab objects to rows built from list_layout, showing each tab's title, its
 * icon and a delete button. Rows are recycled: a ViewHolder caches a row's views, and the click
 * listeners are attached only when a row is first inflated. Each bind re-tags the title and delete
 * views with the current tab, which TitleClickListener and DeleteClickListener read on tap.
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
import com.sm.webbrowser.BrowserTab;

import java.util.ArrayList;
import java.util.List;

public final class TabListAdapter extends BaseAdapter {

	List items;
	private Activity activity;
	/**
	 * The inflater is static, so every new adapter replaces the one that all instances share with
	 * one from its own activity.
	 */
	private static LayoutInflater inflater = null;
	private int selectedIndex = -1;

	public TabListAdapter(Activity browserActivity, ArrayList items) {
		this.activity = browserActivity;
		this.items = items;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_layout, null);
			holder = new ViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.app_title);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.deletetab);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.title.setOnClickListener(new TitleClickListener(this));
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		BrowserTab session = (BrowserTab) items.get(position);
		
		
		holder.title.setText(session.getTitle());
			
		// A tab without a bitmap falls back to the app icon. Setting the icon in either case also
		// clears any icon left from the tab that this recycled row showed before.
		if(session.icon != null)
			holder.icon.setImageBitmap(session.icon);
		else
			holder.icon.setImageResource(R.drawable.icon);
		
		// The tags are reset on every bind so that the listeners created with the row act on the
		// tab shown now, not on the one the row was built for.
		holder.title.setTag(session);
		holder.deleteButton.setTag(session);
		
		return convertView;
	}

}
