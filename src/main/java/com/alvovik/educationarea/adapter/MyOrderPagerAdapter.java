/*
 * Serves a caller-supplied list of fragments as ViewPager pages; the page count is the list size,
 * and each position maps to the fragment at that index.
 */
package com.alvovik.educationarea.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 订单pagerAdapter
 */
public class MyOrderPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Caller's list, held by reference.
	 */
	private ArrayList<Fragment> fragments;

	public MyOrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
