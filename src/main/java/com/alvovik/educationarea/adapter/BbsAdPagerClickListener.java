/*
 * Forwards a click on one pager page to the adapter's openAd, passing the page position fixed at
 * construction and a null second argument.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

class BbsAdPagerClickListener implements View.OnClickListener {
	private final BbsAdPagerAdapter adapter;
	private final int position;
	
	BbsAdPagerClickListener(BbsAdPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.openAd(position, null);
	}

}
