package com.sm.adnewsites;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected action bar tab in step with the page index passed to onPageSelected(int).
 */
final class AddSitePageListener
    implements ViewPager.OnPageChangeListener
{

    AddSitePageListener(AddSiteMainActivity addsitemainactivity)
    {
        activity = addsitemainactivity;
    }

    public final void onPageSelected(int i)
    {
        activity.actionBar.setSelectedNavigationItem(i);
    }

    public final void onPageScrolled(int i, float f, int j)
    {
    }

    public final void onPageScrollStateChanged(int i)
    {
    }

    final AddSiteMainActivity activity;
}
