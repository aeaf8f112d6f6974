/*
 * Makes four tiles of a FindFragment square once layout has measured them. On the first global
 * layout pass it reads the first tile's width and sets it as the height of all four. It then
 * unregisters itself, so the resize happens only once.
 */
package com.alvovik.educationarea.ui.find;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.util.LogUtil;

class FindLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FindFragment fragment;

	FindLayoutListener(FindFragment findfragment) {
		fragment = findfragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		int i = fragment.firstItem.getWidth();
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) fragment.firstItem
				.getLayoutParams();
		layoutparams.height = i;
		fragment.firstItem.setLayoutParams(layoutparams);
		fragment.secondItem.getLayoutParams().height = i;
		fragment.thirdItem.getLayoutParams().height = i;
		fragment.fourthItem.getLayoutParams().height = i;
		LogUtil.D((new StringBuilder("widthwidth:")).append(i).toString());
		fragment.firstItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
