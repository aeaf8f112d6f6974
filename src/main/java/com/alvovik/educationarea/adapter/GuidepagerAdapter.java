/*
 * Pages through a list of ready-made ImageViews supplied by the caller, one view per page, each
 * stretched to fill the page with FIT_XY. The same view objects are added to and removed from the
 * container, so each one must have no other parent when its page is created.
 */
package com.alvovik.educationarea.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuidepagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> images = new ArrayList<ImageView>();
    public GuidepagerAdapter(ArrayList<ImageView> images) {
        super();
        this.images = images;
    }
    @Override
    public int getCount() {
        return images.size();
    }
    @Override
    public boolean isViewFromObject(View argo, Object arg1) {
        return argo == arg1;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        
        // The list's own view is used directly rather than inflated, so the page object and its
        // view are identical, which is what isViewFromObject checks.
        ImageView image = images.get(position);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(image);
        return image;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
