/*
 * Keeps the fragment's ad page indicator in step with the pager. On each page selection it stores
 * the index on the fragment, resets the previously focused dot and highlights the new one.
 */
package com.alvovik.educationarea.ui.information;

import android.support.v4.view.ViewPager;

import com.alvovik.educationarea.R;

class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
	final InformationFragment fragment;
	private int lastPosition;
	
	FragmentPageChangeListener(InformationFragment fragment){
		this.fragment = fragment;
		lastPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// FragmentPageHandler reads this value to move the pager back to this page.
		fragment.selectedAdIndex = position;
		fragment.dotsLayout.getChildAt(lastPosition).setBackgroundResource(
				R.drawable.dot_normal);
		fragment.dotsLayout.getChildAt(position).setBackgroundResource(
				R.drawable.dot_focused);
		lastPosition = position;
	}

}
