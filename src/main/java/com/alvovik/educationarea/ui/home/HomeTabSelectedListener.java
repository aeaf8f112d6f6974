/*
 * Keeps the fragment's view pager in step with the tab bar. The selected tab's position goes into
 * fragment.tabIndex, and the pager scrolls to the same page with animation.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.util.Logger;
import com.tigerliang.tablayout.TabLayout.OnTabSelectedListener;
import com.tigerliang.tablayout.TabLayout.Tab;

class HomeTabSelectedListener implements OnTabSelectedListener {
    final HomeFragment fragment;
    HomeTabSelectedListener(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTabSelected(Tab tabLayout) {
        this.fragment.tabIndex = tabLayout.getPosition();
        Logger.debug("onTabSelected:" + this.fragment.tabIndex);
        this.fragment.viewPager.setCurrentItem(tabLayout.getPosition(), true);
    }

    /**
     * Unselecting or reselecting a tab does nothing.
     */
    @Override
    public void onTabUnselected(Tab tabLayout) {

    }

    @Override
    public void onTabReselected(Tab tabLayout) {

    }
}
