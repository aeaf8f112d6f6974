/*
 * Draws one dot per page under a ViewPager and keeps the highlight in step with paging. The
 * constructor clears the container, adds count dots with the first one selected, then installs
 * PageIndicatorListener, which reads currentPosition, count and indicatorContainer directly.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.DensityUtils;

public class PageIndicator {
    LinearLayout indicatorContainer;
    /**
     * 当前页索引
     */
    int currentPosition;
    /**
     * 页数
     */
    int count;
    private Context context;

    private ViewPager pager;

    public PageIndicator(ViewPager pager, Context context,
                         LinearLayout indicatorContainer, int count) {
        this.context = context;
        this.indicatorContainer = indicatorContainer;
        // Must be positive before a page is selected, because the listener reduces positions
        // modulo count; with 0 no dots are made.
        this.count = count;
        this.pager = pager;
        initIndicators();
    }

    private void initIndicators() {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView indicateView = new TextView(context);
            indicateView
                    .setBackgroundResource(R.drawable.point_bg_unselected);
            // Each dot is 8 dp square, with 3 dp side and top margins and 6 dp below.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPxInt(context, 8),
                    DensityUtils.dpToPxInt(context, 8));
            layoutParam.setMargins(
                    DensityUtils.dpToPxInt(context, 3),
                    DensityUtils.dpToPxInt(context, 3),
                    DensityUtils.dpToPxInt(context, 3),
                    DensityUtils.dpToPxInt(context, 6));
            indicateView.setLayoutParams(layoutParam);

            if (i == 0) {
                indicateView
                        .setBackgroundResource(R.drawable.point_bg_selected);
            }
            indicatorContainer.addView(indicateView);
        }
        // setOnPageChangeListener keeps a single listener, so any earlier one on the pager is
        // replaced.
        pager.setOnPageChangeListener(new PageIndicatorListener(this));
    }
}
