/*
 * Supplies one VideoChildFragment per added tab title; the page count follows the title list, and
 * each fragment receives its position through its arguments. As a FragmentStatePagerAdapter, it
 * may drop pages that are off screen and later rebuild them by calling getItem again.
 */
package com.alvovik.educationarea.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvovik.educationarea.ui.video.VideoChildFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 视频
 */
public class VideoFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private List<CharSequence> titles = new ArrayList<CharSequence>();

	public VideoFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	/**
	 * 添加标题.
	 * 
	 * @param text
	 *            the title for the tab
	 */
	public void addTabText(String text) {
		titles.add(text);
	}

	@Override
	public Fragment getItem(int position) {

		// Creates a new instance on each call, carrying its position as a string under key "k";
		// for example, position 3 gives "3".
		VideoChildFragment fg = new VideoChildFragment();

		Bundle bundle = new Bundle();
		bundle.putString("k", String.valueOf(position));

		fg.setArguments(bundle);
		return fg;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
