/*
 * Caches one tab row's title, icon and delete views as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.sm.mainscreen;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    ViewHolder(TabListAdapter tabListAdapter)
    {
        super();
        adapter = tabListAdapter;
    }

    TextView title;
    ImageView  deleteButton;
    final TabListAdapter adapter;
    ImageView  icon;
}
