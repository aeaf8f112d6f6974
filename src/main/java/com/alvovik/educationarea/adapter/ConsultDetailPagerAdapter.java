/*
 * Serves a fixed list of fragments supplied by the caller to a ViewPager, one page per entry in
 * list order. FragmentPagerAdapter keeps the fragments it creates in the FragmentManager.
 */
package com.alvovik.educationarea.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ConsultDetailPagerAdapter extends FragmentPagerAdapter {
    
    private ArrayList<Fragment> fragments;
    
    public ConsultDetailPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
