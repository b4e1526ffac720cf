/*
 * Orders bookmark HistoryItems by URL with case ignored, by lowercasing both URLs and comparing
 * them with String.compareTo, which goes character by character. URLs that differ only in case
 * compare as 0, so a stable sort such as Collections.sort keeps them in their input order. "a.com"
 * comes before "ab.com" because it is a prefix.
 */
package com.sm.webbrowser;

import java.util.Comparator;
import java.util.Locale;

/**
 * <p/>
 * A comparator used for ordering a list of HistoryItems alphabetically,
 * ignoring case
 */
public final class RedBookmarkComparator implements Comparator {

    /**
     * The host Activity
     */
    final SMWebBroMainActivityRed activity;

    /**
     * Public constructor which stores the hosting Activity
     *
     * @param mContext the hosting Activity
     */
    public RedBookmarkComparator(SMWebBroMainActivityRed mContext) {

        // compare reads nothing from the stored activity, so every instance orders a list the same
        // way.
        activity = mContext;

    }

    /**
     * Compare two HistoryItems by their lower-cased URLs. Returns a negative
     * integer, zero or a positive integer as the first is less than, equal to
     * or greater than the second
     *
     * @param arg0
     * @param arg1
     */
    @Override
    public final
    int compare(Object arg0, Object arg1) {

        // the objects to compare
        final HistoryItem check1 = (HistoryItem) arg0;
        // Both arguments must be HistoryItems with non-null URLs, or the cast or toLowerCase
        // throws. Lowercasing uses the device locale, so the order can vary by locale; for example
        // "a.com" sorts before "B.com".
        final HistoryItem check2 = (HistoryItem) arg1;

        // the comparison
        return check1
                .getUrl().toLowerCase(Locale.getDefault()).compareTo(
                        check2
                                .getUrl().toLowerCase(Locale.getDefault()));

    }

}
