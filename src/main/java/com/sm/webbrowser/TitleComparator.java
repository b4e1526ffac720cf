/*
 * Orders HistoryItems by getUrl lowercased in the default locale, so "apple" comes before
 * "Banana". For bookmarks, BookmarkStore puts the title into the url field, so the list sorts by
 * title.
 */
package com.sm.webbrowser;

import java.util.Comparator;
import java.util.Locale;

final class TitleComparator implements Comparator {

    final BookmarkStore store;

    private TitleComparator(BookmarkStore cbStore)
    {
        store = cbStore;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
    	HistoryItem item1 = (HistoryItem)obj;
    	HistoryItem item2 = (HistoryItem)obj1;
        return item1.getUrl().toLowerCase(Locale.getDefault()).compareTo(item2.getUrl().toLowerCase(Locale.getDefault()));
    }

    TitleComparator(BookmarkStore cbStore, byte byte0)
    {
        this(cbStore);
    }
}
