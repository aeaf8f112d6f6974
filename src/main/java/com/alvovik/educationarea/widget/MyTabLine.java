/*
 * Draws a bar one tab wide at (position + offset) times the tab width. setViewPager registers a
 * PageListener that updates position and offset on every scroll frame and recolours the tab texts
 * when a page is selected. The texts and the pager can be given in either order, because
 * setTextColor colours from the stored position.
 */
package com.alvovik.educationarea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alvovik.educationarea.R;

/**
 * The line under a row of equal-width tabs. It slides along with the ViewPager's pages, and the
 * current tab's text takes the line's colour.
 */
public class MyTabLine extends View {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int selectedColor;
	private final int normalColor;
	private ViewPager viewPager;
	private TextView[] tabTexts;
	private int position;
	private float offset;

	public MyTabLine(Context context) {
		this(context, null);
	}

	public MyTabLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedColor = getResources().getColor(R.color.tab_line_selected);
		normalColor = getResources().getColor(R.color.tab_line_text_normal);
		linePaint.setColor(selectedColor);
	}

	/** Follows the pager's pages from now on. */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		position = viewPager.getCurrentItem();
		offset = 0;
		viewPager.addOnPageChangeListener(new PageListener());
		invalidate();
	}

	/** The tabs' texts, in page order; the current one is coloured. */
	public void setTextColor(TextView... texts) {
		tabTexts = texts;
		// Uses the stored position, so texts given after setViewPager start out matching the
		// pager's current page.
		updateTextColors(position);
	}

	private void updateTextColors(int current) {
		if (tabTexts == null) {
			return;
		}
		for (int i = 0; i < tabTexts.length; i++) {
			tabTexts[i].setTextColor(i == current ? selectedColor : normalColor);
		}
	}

	/**
	 * The count comes from the adapter, or else from the texts, or else falls back to 1, so onDraw
	 * never divides by zero.
	 */
	private int tabCount() {
		if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
			return viewPager.getAdapter().getCount();
		}
		if (tabTexts != null && tabTexts.length > 0) {
			return tabTexts.length;
		}
		return 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float tabWidth = getWidth() / (float) tabCount();
		// E.g. width 300 with 3 tabs, halfway from page 1 to 2 (offset 0.5): left = 1.5 * 100 =
		// 150, so the bar covers 150 to 250.
		float left = (position + offset) * tabWidth;
		canvas.drawRect(left, 0, left + tabWidth, getHeight(), linePaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
			position = pagePosition;
			offset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageSelected(int pagePosition) {
			updateTextColors(pagePosition);
			// During a swipe, onPageSelected arrives while the offset is non-zero; the position is
			// then left to onPageScrolled so the bar doesn't jump ahead of the finger.
			if (offset == 0) {
				position = pagePosition;
				invalidate();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
