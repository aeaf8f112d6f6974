/*
 * Text banner carousel built on BannerIndicator: start stores the strings and calls the inherited
 * excu, and the overrides report the page count and put an AdPagerAdapter over the strings.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.alvovik.educationarea.adapter.AdPagerAdapter;
import com.alvovik.educationarea.util.Logger;

public class AdCarousel extends BannerIndicator {

    public AdCarousel(Activity activity, LinearLayout titleContainer,
                      ViewPager viewPager, Handler handler, int yUp, boolean inAnim) {
        super(activity, titleContainer, viewPager, handler, yUp, inAnim);
    }

    private String[] texts;

    public void start(String[] texts) {
        // Null or empty input becomes a single placeholder entry, so the adapter always gets an
        // array once start has run.
        if (texts == null || texts.length == 0)
            texts = new String[]{"aa"};
        this.texts = texts;
        Logger.D("start_ad1:" + this.texts);
        super.excu();
    }

    @Override
    int getPageCount() {
        if (texts == null)
            return 0;
        // A lone text counts as 0 pages: length 1 gives 0, while length 3 gives 3.
        return texts.length > 1 ? texts.length : 0;
    }

    @Override
    void init() {
        Logger.D(texts + "");
        AdPagerAdapter adapter = new AdPagerAdapter(activity, texts, 1);

        viewPager.setAdapter(adapter);
    }

}
