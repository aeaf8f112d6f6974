/*
 * Supplies the pager with one PhotoViewFragment per image URL. FragmentStatePagerAdapter lets
 * pages far from view be destroyed while their saved state is kept.
 */
package com.alvovik.educationarea.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvovik.educationarea.ui.fragment.PhotoViewFragment;

class PhotoPagerAdapter
        extends FragmentStatePagerAdapter {
    final PhotoViewPagerActivity activity;
    public String[] imageUrls;

    public PhotoPagerAdapter(PhotoViewPagerActivity activity, FragmentManager fragmentManager, String[] imageUrls) {
        super(fragmentManager);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        int count;
        // A null array is reported as zero pages, so the pager shows nothing and never calls
        // getItem.
        if (this.imageUrls == null) {
            count = 0;
        } else {
            count = this.imageUrls.length;
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions from 0 to getCount() minus 1, so the index stays
        // within the array.
        return PhotoViewFragment.newInstance(this.imageUrls[position]);
    }
}
