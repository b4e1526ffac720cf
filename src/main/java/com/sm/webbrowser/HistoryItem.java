/*
 * Value object for a history entry: id, title, url, icon url, bitmap, drawable resource id and
 * tag, defaulting to 0, empty or null. compareTo and toString use url alone. equals and hashCode
 * compare id, title, url, icon and iconResId, so two items can compare as 0 without being equal,
 * and iconUrl and tag affect neither.
 */
package com.sm.webbrowser;

import android.graphics.Bitmap;

import com.sm.hidden.webbrowser.android.R;

public final class HistoryItem implements Comparable {
    private int id;
    private String title;
    private String url;
    private String iconUrl;
    private Bitmap icon;
    private int iconResId;
    private String tag;

    public HistoryItem() {
        this.id = 0;
        this.title = "";
        this.url = "";
        this.iconUrl = "";
        this.icon = null;
        this.iconResId = 0;
        this.tag = "";
    }

    /**
     * title and url must be non-null, since equals, hashCode and compareTo dereference them.
     */
    public HistoryItem(String theTitle, String theUrl) {
        this.id = 0;
        this.title = "";
        this.url = "";
        this.iconUrl = "";
        this.icon = null;
        this.iconResId = 0;
        this.tag = "";
        this.title = theTitle;
        this.url = theUrl;
        this.icon = null;
    }

    /**
     * The byte argument only selects this overload. It sets iconResId to R.drawable.icon, where
     * the two-argument constructor leaves 0.
     */
    public HistoryItem(String theTitle, String theUrl, byte b) {
        this.id = 0;
        this.title = "";
        this.url = "";
        this.iconUrl = "";
        this.icon = null;
        this.iconResId = 0;
        this.tag = "";
        this.title = theTitle;
        this.url = theUrl;
        this.icon = null;
        this.iconResId = R.drawable.icon;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Compares urls as case-sensitive Java strings: "B.com" sorts before "a.com" because uppercase
     * code points are lower. A non-HistoryItem argument throws ClassCastException.
     */
    public final int compareTo(Object o) {
        return this.url.compareTo(((HistoryItem) o).url);
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean equals(Object other) {
        boolean value;
        if(this == other) {
            value = true;
        } else if(other == null || this.getClass() != other.getClass()) {
            value = false;
        } else {
            HistoryItem item = (HistoryItem) other;
            if(this.id != item.id) {
                value = false;
            } else if(this.iconResId != item.iconResId) {
                value = false;
            } else if(this.icon != null ? this.icon.equals(item.icon) : item.icon == null) {
                if(!this.url.equals(item.url)) {
                    value = false;
                } else if(!this.title.equals(item.title)) {
                    value = false;
                } else {
                    value = true;
                }
            } else {
                value = false;
            }
        }

        return value;
    }

    /**
     * Combines the same five fields as equals with multiplier 31, letting int overflow wrap. This
     * keeps equal items' hashes equal.
     */
    public final int hashCode() {
        int result = this.id;
        return ((((result * 31 + this.title.hashCode()) * 31 + this.url.hashCode()) * 31 + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + this.iconResId);
    }

    /**
     * Returns only the url, so list views that call toString show the address.
     */
    public final String toString() {
        return this.url;
    }
}
