/*
 * Forwards a tap to the adapter's openAd, passing the position fixed at construction and null as
 * the second argument.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

class HomeAdClickListener implements View.OnClickListener {
	final HomeAdPagerAdapter adapter;
	final int position;

	HomeAdClickListener(HomeAdPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openAd(position, null);

	}
}
