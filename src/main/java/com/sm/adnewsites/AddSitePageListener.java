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

    public final void onPageSelected(int position)
    {
        activity.actionBar.setSelectedNavigationItem(position);
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    final AddSiteMainActivity activity;
}
