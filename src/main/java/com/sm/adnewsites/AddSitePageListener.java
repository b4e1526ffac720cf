package com.sm.adnewsites;

import android.support.v4.view.bx;

/**
 * Keeps the selected action bar tab in step with the page index passed to a(int).
 */
final class AddSitePageListener
    implements bx
{

    AddSitePageListener(AddSiteMainActivity addsitemainactivity)
    {
        activity = addsitemainactivity;
    }

    public final void a(int i)
    {
        activity.actionBar.setSelectedNavigationItem(i);
    }

    public final void a(int i, float f, int j)
    {
    }

    public final void b(int i)
    {
    }

    final AddSiteMainActivity activity;
}
