/*
 * Draws a row of dots centred in the view, one for each page of the pager's adapter, with the
 * selected page's dot filled in dark gray and the other dots drawn as gray rings. setViewPager
 * must be called first. It registers this view as the pager's page-change listener and takes the
 * starting page. After that, onPageSelected updates currentPage and redraws, and onDraw reads both
 * the pager and currentPage.
 */
package com.lanritor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot for each page of a ViewPager, the current page's dot filled, and follows the pager.
 */
public class CirclePageIndicator extends View implements PagerListener {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 5 dp converted to pixels. At density 2 it is 10 px, so the rings get a
		// stroke of about 3.3 px and the dot centres sit 40 px apart.
		radius = 5 * getResources().getDisplayMetrics().density;
		pagePaint.setStyle(Paint.Style.STROKE);
		pagePaint.setStrokeWidth(radius / 3);
		pagePaint.setColor(Color.GRAY);
		currentPaint.setColor(Color.DKGRAY);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager that has an adapter has been set.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = radius * 4;
		// This is the left-most centre that keeps the row centred. With a width of 400, a count of
		// 3 and a step of 40, x = (400 - 80) / 2 = 160, so the centres fall at 160, 200 and 240.
		// With a count of 0 the loop draws nothing.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, i == currentPage ? currentPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
