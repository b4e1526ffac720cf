/*
 * Holds one suggested site as parsed from the catalogue, plus an optional loaded icon.
 */
package com.sm.adnewsites;

import android.graphics.Bitmap;

public final class SiteItem {
    public Bitmap icon;
    public String name = "";
    public String url = "";
    public String iconUrl = "";
    public String group = "";
    public String categoryIconUrl = "";
}
