/*
 * Holds pages as two parallel lists, fragments and their titles, which addTab fills in step so
 * that index i of one matches index i of the other. The pager reads pages and titles by position.
 * setPageTitle can rename a tab afterwards and can also push the new text to a tab strip at once.
 */
package com.alvovik.educationarea.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tigerliang.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 带标题的Tab页PageAdapter
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments = new ArrayList<Fragment>();

	private List<CharSequence> titles = new ArrayList<CharSequence>();

	public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	/**
	 * 添加Fragment、标题.
	 * 
	 * @param fragment
	 *            the fragment to add
	 * @param title
	 *            the title for the tab
	 */
	public void addTab(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	/**
	 * Replaces an existing title only; a position past the end of the list throws rather than
	 * adding a tab.
	 */
	public void setPageTitle(int position, CharSequence title) {
		titles.set(position, title);
	}

	public void setPageTitle(TabLayout tabStrip, int position,
			CharSequence title) {
		setPageTitle(position, title);
		// The stored title is changed first; the strip is updated only if it already has a tab at
		// this position.
		if (position < tabStrip.getTabCount()) {
			tabStrip.getTabAt(position).setText(title);
		}
	}
}
