/*
 * Keeps the pager activity's current position and its row of indicator dots in step with whichever
 * page the user selects.
 */
package com.alvovik.educationarea.ui.activity;

import android.support.v4.view.ViewPager;

import com.alvovik.educationarea.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoViewPagerActivity activity;
    /**
     * Remembers which dot this listener last highlighted so it can be reset; it starts at 0 no
     * matter which page was shown first.
     */
    private int currentPage = 0;

    PhotoPageChangeListener(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // The previous dot is reset before the new one is highlighted, so moving from page 2 to
        // page 3 restores dot 2 and focuses dot 3.
        activity.indicatorLayout.getChildAt(this.currentPage).setBackgroundResource(R.drawable.photoviewpager_normal);
        activity.indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.dot_focused);
        currentPage = position;
    }
}
