/*
 * Page-change listener type that adds nothing to ViewPager.OnPageChangeListener's callbacks.
 */
package com.lanritor.view;

import android.support.v4.view.ViewPager;

public interface PagerListener extends ViewPager.OnPageChangeListener {
}
