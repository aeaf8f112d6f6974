/*
 * Drives a BannerIndicator with a list of carousel images. start stores the list and then calls
 * the base class's excu. init builds a BbsAdPagerAdapter over the list and installs it on the
 * ViewPager, and getPageCount reports the list's size.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.alvovik.educationarea.adapter.BbsAdPagerAdapter;
import com.alvovik.educationarea.model.CarouselImageObj;

import java.util.List;

/**
 *  @func: 顶部广告条
 */
public class CarouselPagerHelper extends BannerIndicator {

    private List<CarouselImageObj> images;

    public CarouselPagerHelper(Activity activity, LinearLayout groupIndicator,
            ViewPager viewPager, Handler handler, int index,
            boolean impleHander) {
        super(activity, groupIndicator, viewPager, handler, index, impleHander);
    }

    /**
     * Must run before init or getPageCount is reached, since both read images, which stays null
     * until it is assigned here.
     */
    public void start(List<CarouselImageObj> images) {
        this.images = images;
        super.excu();
    }

    @Override
    void init() {
        BbsAdPagerAdapter adPager = new BbsAdPagerAdapter(activity,images);
        viewPager.setAdapter(adPager);
    }

    @Override
    int getPageCount() {
        return images.size();
    }

}
