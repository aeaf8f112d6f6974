/*
 * Image banner carousel built on BannerIndicator: start keeps the CarouselImageObj list and calls
 * the inherited excu, while the overrides give the page count and attach a HomeAdPagerAdapter over
 * that list.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.alvovik.educationarea.adapter.HomeAdPagerAdapter;
import com.alvovik.educationarea.model.CarouselImageObj;

import java.util.List;

public class HomeCarousel extends BannerIndicator {

    public HomeCarousel(Activity activity, LinearLayout titleContainer,
                        ViewPager viewPager, Handler handler, int yUp,
                        boolean inAnim) {
        super(activity, titleContainer, viewPager, handler, yUp, inAnim);
    }

    private List<CarouselImageObj> images;

    public void start(List<CarouselImageObj> images) {
        this.images = images;
        super.excu();
    }

    @Override
    int getPageCount() {
        // The list is read without a null check, so start must have received a non-null list
        // before this runs; an empty list yields 0 pages.
        return images.size();
    }

    @Override
    void init() {
        HomeAdPagerAdapter adapter = new HomeAdPagerAdapter(activity, images);

        viewPager.setAdapter(adapter);

    }

}
