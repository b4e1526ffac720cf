/*
 * Orders HistoryItem bookmarks by URL, ignoring case; any other object type makes compare throw
 * ClassCastException.
 */
package com.sm.webbrowser;

import java.util.Comparator;
import java.util.Locale;

public final class GreenBookmarkComparator implements Comparator<Object> {
    final SMWebBroMainActivityGreen activity;

    public GreenBookmarkComparator(SMWebBroMainActivityGreen browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HistoryItem historyItem1 = (HistoryItem) o1;
        HistoryItem historyItem2 = (HistoryItem) o2;
        // Both URLs are lowercased with the device's default locale, so "B.com" becomes "b.com"
        // and sorts after "a.com"; a null URL throws NullPointerException.
        return historyItem1.getUrl().toLowerCase(Locale.getDefault())
                .compareTo(historyItem2.getUrl().toLowerCase(Locale.getDefault()));
    }
}
