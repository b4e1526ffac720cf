/*
 * Supplies the address field's drop-down. The constructor opens a BookmarkStore on the given file
 * and loads its bookmarks. Each filter pass, SuggestionFilter builds a new list from those
 * bookmarks, the current mode's history store and a final search row. publishResults then swaps
 * that list in for getView to read.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions under the address field: matching bookmarks, matching history of the screen's mode
 * (the protected screen reads its own history), then a row to search for the typed text.
 * Rows are HistoryItems stored crosswise, as the stores keep them: getTitle() is the address and
 * getUrl() the page title.
 */
public final class SearchSuggestAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private final String bookmarkFile;
	private final BookmarkStore bookmarkStore;
	/**
	 * True only when the context is SMWebBroMainActivityRed; it picks HistoryDatabase instead of
	 * HistoryDatabaseHelper.
	 */
	private final boolean redMode;
	/**
	 * The label that the search row's address starts with. convertResultToString also checks it to
	 * tell that row apart.
	 */
	private final String searchPrefix;
	/**
	 * Raw lists of HistoryItem. Each one is replaced whole when reloaded, never edited in place.
	 */
	private List bookmarks = new ArrayList();
	private List suggestions = new ArrayList();

	public SearchSuggestAdapter(Context context, String bookmarkFile) {
		this.context = context;
		this.bookmarkFile = bookmarkFile;
		bookmarkStore = new BookmarkStore(context, bookmarkFile);
		redMode = context instanceof SMWebBroMainActivityRed;
		searchPrefix = context.getString(R.string.suggestion);
		save();
	}

	/** The history may have been cleared meanwhile: the shown rows are dropped. */
	public void reloadHistory() {
		// With an empty list, getCount returns 0 until the next filter pass fills it again.
		suggestions = new ArrayList();
		notifyDataSetInvalidated();
	}

	/** Reads the bookmarks again after one was added. */
	public void save() {
		bookmarks = bookmarkStore.loadBookmarks(false, bookmarkFile);
	}

	/** Reads the bookmarks again after one was deleted. */
	public void refresh() {
		save();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.search_suggestion_row, parent, false);
		}
		// On the search row, the url view shows the prefixed label and the title view the bare
		// query, which RedSuggestionClickListener relies on.
		HistoryItem item = (HistoryItem) suggestions.get(position);
		((TextView) row.findViewById(R.id.title)).setText(item.getUrl());
		((TextView) row.findViewById(R.id.url)).setText(item.getTitle());
		return row;
	}

	@Override
	public Filter getFilter() {
		return new SuggestionFilter();
	}

	private final class SuggestionFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			List found = new ArrayList();
			// A null or empty constraint yields no rows, not even the search row.
			if (constraint != null && constraint.length() > 0) {
				String query = constraint.toString();
				// Lower-cased with Locale.ROOT so bookmark matching does not depend on the device
				// language. The history search gets the query as typed.
				String word = query.toLowerCase(Locale.ROOT);
				// performFiltering runs on a worker thread. Reading the field once into a local
				// keeps the loop on one list even if save swaps the field meanwhile.
				List marks = bookmarks;
				// At most five bookmarks are taken, in stored order; history results are not
				// capped here.
				for (int i = 0; i < marks.size() && found.size() < 5; i++) {
					HistoryItem item = (HistoryItem) marks.get(i);
					if (String.valueOf(item.getTitle()).toLowerCase(Locale.ROOT).contains(word)
							|| String.valueOf(item.getUrl()).toLowerCase(Locale.ROOT).contains(word)) {
						found.add(item);
					}
				}
				// History is read only while that mode's database is open, so an unopened store
				// simply adds nothing.
				if (redMode ? HistoryDatabase.isDatabaseOpen() : HistoryDatabaseHelper.isDatabaseOpen()) {
					found.addAll(redMode ? HistoryDatabase.searchHistory(query) : HistoryDatabaseHelper.searchHistory(query));
				}
				// The search row always comes last. For the query cat, its address is the prefix,
				// a space and cat, and its title is cat.
				found.add(new HistoryItem(searchPrefix + " " + query, query));
			}
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter calls this on the UI thread, so the list swap and the notification happen
			// where getView reads the list.
			suggestions = (List) results.values;
			notifyDataSetChanged();
		}

		/** A chosen row puts its address in the field, or the query for the search row. */
		@Override
		public CharSequence convertResultToString(Object resultValue) {
			HistoryItem item = (HistoryItem) resultValue;
			return item.getTitle().startsWith(searchPrefix) ? item.getUrl() : item.getTitle();
		}
	}
}
