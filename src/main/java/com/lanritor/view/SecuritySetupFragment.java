/*
 * Inflates the intro layout, gives its pager a SecuritySetupPagerAdapter sized by pageCount,
 * starts on the first page and binds the circle indicator to that pager.
 */
package com.lanritor.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sm.hidden.webbrowser.android.R;

public final class SecuritySetupFragment extends Fragment {
  public SecuritySetupFragment() {

  }

  /**
   * Passed to the adapter as its page count, so the pager offers positions 0 to 3.
   */
  int pageCount = 4;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    SecuritySetupPagerAdapter adapter=new SecuritySetupPagerAdapter(pageCount);
    View rootView = inflater.inflate(R.layout.sliderimage, container, false);
    ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(0);

    CirclePageIndicator pageIndicator =
        (CirclePageIndicator) rootView.findViewById(R.id.indicator);
    pageIndicator.setViewPager(viewPager);
    return rootView;
  }
}
