/*
 * Expandable list adapter that shows site categories as groups and their SiteItem entries as
 * children. Group keys come from groups, and each group's children are the List stored under that
 * key in childrenMap. Every child lookup goes through groups.get(position) and then
 * childrenMap.get, so the two structures must agree. Icons starting with "http" are loaded with
 * ImageLoader; other icons are treated as drawable resource names, falling back to
 * R.drawable.icon.
 */
package com.sm.adnewsites;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;
import com.sm.imageloader.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public final class SiteListAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Group keys in display order; group positions index into this list.
	 */
	private List groups;
	/**
	 * Every group key needs an entry here, because the child methods call get() and size() on the
	 * looked-up List directly.
	 */
	private LinkedHashMap childrenMap;

	public SiteListAdapter(Context context, List groups,
			LinkedHashMap childrenMap) {
		this.context = context;
		this.groups = groups;
		this.childrenMap = childrenMap;
	}

	/**
	 * Returns only the child's name, which is used as the row label; getChildItem returns the
	 * SiteItem itself.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		return ((SiteItem) ((List) childrenMap
				.get(groups.get(groupPosition))).get(childPosition))
				.name;
	}

	public final Object getChildItem(int groupPosition, int childPosition) {
		return ((SiteItem) ((List) childrenMap
				.get(groups.get(groupPosition))).get(childPosition));
	}

	/**
	 * Ids are simply positions, which is why hasStableIds reports false.
	 */
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Resolves a drawable by resource name within this package. getIdentifier returns 0 for an
	 * unknown name, and the resulting getDrawable exception is swallowed, so null comes back and
	 * the callers show the default icon.
	 */
	private Drawable loadDrawable(String imagename) {
		Drawable d = null;
		try {
			System.out.println("ExpandableListAdapter.getDrawable() name "
					+ imagename);
			String pack = context.getPackageName();
			int resId = context.getResources().getIdentifier(imagename,
					"drawable", pack);
			System.out.println("ExpandableListAdapter.getDrawable() resourceId "
					+ resId);
			d = context.getResources().getDrawable(resId);
		} catch (Exception e) {
		}
		return d;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		String name = (String) getChild(groupPosition, childPosition);
		String icon = ((SiteItem) ((List) childrenMap
				.get(groups.get(groupPosition))).get(childPosition)).iconUrl;
		SiteItem record = ((SiteItem) ((List) childrenMap.get(groups
				.get(groupPosition))).get(childPosition));
		// Rows are recycled: a new view is inflated only when none is passed in, otherwise the old
		// view's label and icon are overwritten.
		if (view == null) {
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.list_item, null);
		}

		((TextView) view.findViewById(R.id.lblListItem)).setText(name);
		ImageView imageView = (ImageView) view.findViewById(R.id.siteicon);

		// For a remote icon, a bitmap already held in the SiteItem is shown directly; otherwise
		// ImageLoader fetches the icon and is handed the record.
		if (icon.startsWith("http")) {

			if (record.icon != null) {
				imageView.setImageBitmap(record.icon);
			} else {
				 new ImageLoader(AddSiteMainActivity.instance.getApplicationContext())
				.displayImage(icon, imageView, record);
			}

		} else {
			Drawable d = loadDrawable(icon);
			if (d != null) {
				imageView.setImageDrawable(d);
			} else {
				imageView.setImageResource(R.drawable.icon);
			}
		}

		return view;
	}

	public final int getChildrenCount(int groupPosition) {
		return ((List) childrenMap.get(groups.get(groupPosition))).size();
	}

	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}
	public final View getGroupView(int groupPosition, boolean isExpanded, View view,
		      ViewGroup parent)
		  {
				String groupName = (String)getGroup(groupPosition);
		        if (view == null)
		        {
		            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, null);
				      }
				      ((TextView)view.findViewById(R.id.lblListHeader)).setTypeface(null, Typeface.BOLD);
				      ((TextView)view.findViewById(R.id.lblListHeader)).setText(groupName);
				      ImageView imageView = (ImageView)view.findViewById(R.id.groupicon);
				      // The group icon is looked up in AddSitesFragment.categoryIcons with the
				      // same key used for childrenMap, and every group needs an entry there, since
				      // startsWith is called on the result directly.
				      String icon =(String) AddSitesFragment.categoryIcons.get(groups.get(groupPosition));
				      if (icon.startsWith("http"))
				      {
				    		  new ImageLoader(AddSiteMainActivity.instance.getApplicationContext()).displayImage(icon, imageView, null);
				      }
				      else
				      {
				          Drawable d = loadDrawable(icon);
				          if (d != null)
				          {
				        	  imageView.setImageDrawable(d);
				          }
				          else
				          {
				        	  imageView.setImageResource(R.drawable.icon);
				          }
				      }
				      return view;
				  }
	public final boolean hasStableIds() {
		return false;
	}

	/**
	 * All children are selectable, so clicks on child rows are delivered.
	 */
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
