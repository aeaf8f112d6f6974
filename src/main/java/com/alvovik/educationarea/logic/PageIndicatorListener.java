/*
 * Moves the dot highlight from the previous page to the newly selected one; the scroll and state
 * callbacks do nothing.
 */
package com.alvovik.educationarea.logic;

import android.support.v4.view.ViewPager;

import com.alvovik.educationarea.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final PageIndicator indicator;

    PageIndicatorListener(PageIndicator indicator) {
        super();
        this.indicator = indicator;
        // Starts at 0 to match the dot that initIndicators selects first.
        lastPosition = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        indicator.currentPosition = position;

        // Positions are reduced modulo count, so a pager with more positions than dots wraps
        // around: with count 3, position 7 lights dot 1.
        lastPosition %= indicator.count;
        indicator.indicatorContainer
                .getChildAt(lastPosition).setBackgroundResource(R.drawable.point_bg_unselected);

        position %= indicator.count;
        indicator.indicatorContainer
                .getChildAt(position).setBackgroundResource(R.drawable.point_bg_selected);

        // Stores the raw position; it is reduced on the next call.
        lastPosition = indicator.currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int lastPosition;
}
