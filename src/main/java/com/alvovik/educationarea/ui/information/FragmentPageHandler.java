/*
 * Moves the fragment's ad pager to the page stored in selectedAdIndex whenever any message
 * arrives; the message contents are ignored.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Handler;
import android.os.Message;

class FragmentPageHandler extends Handler {
	final InformationFragment fragment;
	
	FragmentPageHandler(InformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.adPager.setCurrentItem(fragment.selectedAdIndex);
	}
}
