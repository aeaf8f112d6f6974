package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.util.Logger;
import com.tigerliang.tablayout.r;
import com.tigerliang.tablayout.v;

class ConsultTabSelectedListener implements r {

	final ConsultHomeFragment fragment;

	ConsultTabSelectedListener(ConsultHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(v tab) {
		// tabPosition must be stored before getSimpleFragmentName reads it.
		fragment.tabPosition = tab.getPosition();
		Logger.D("onTabSelected:" + fragment.tabPosition);
		fragment.getSimpleFragmentName();
		// Moves the pager with a smooth scroll, keeping tab and page in step.
		fragment.viewPager.setCurrentItem(tab.getPosition(), true);
	}

	@Override
	public void onTabUnselected(v tab) {
	}

	@Override
	public void onTabReselected(v tab) {
	}
}
