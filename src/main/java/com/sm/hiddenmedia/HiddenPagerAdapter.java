/*
 * Feeds a pager exactly two pages: AddSitesFragment at position 0 and AddSiteFragment at position
 * 1. Because getCount returns 2, getItem is only asked for those two positions.
 */
package com.sm.hiddenmedia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sm.adnewsites.AddSiteFragment;
import com.sm.adnewsites.AddSitesFragment;

public final class HiddenPagerAdapter extends FragmentPagerAdapter {

	public HiddenPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new instance. FragmentPagerAdapter calls getItem only when it holds
		// no fragment for that position yet.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new AddSitesFragment();
			break;
		case 1:
			fragment = new AddSiteFragment();
			break;
		default:
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
