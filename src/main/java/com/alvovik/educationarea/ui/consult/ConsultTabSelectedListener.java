/*
 * Reacts to a picked tab on the consult home screen. It records the tab index, updates the add
 * button, then smoothly pages the pager to that index. Unselect and reselect do nothing.
 */
package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.util.Logger;
import com.tigerliang.tablayout.TabLayout.OnTabSelectedListener;
import com.tigerliang.tablayout.TabLayout.Tab;

class ConsultTabSelectedListener implements OnTabSelectedListener {

	final ConsultHomeFragment fragment;

	ConsultTabSelectedListener(ConsultHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(Tab tab) {
		// Written first because getSimpleFragmentName reads this field.
		fragment.tabPosition = tab.getPosition();
		Logger.D("onTabSelected:" + fragment.tabPosition);
		fragment.getSimpleFragmentName();
		fragment.viewPager.setCurrentItem(tab.getPosition(), true);
	}

	@Override
	public void onTabUnselected(Tab tab) {
	}

	@Override
	public void onTabReselected(Tab tab) {
	}
}
