/*
 * Shows or hides the scroll-to-top button as the list scrolls, and hides the helper's optional
 * indicator while scrolling. Each onScroll picks grow or shrink from the first visible item and
 * starts a 0-to-1 or 1-to-0 scale animation only when none is running. It then passes the position
 * to any registered OnScrollPositionListener.
 */
package com.alvovik.educationarea.logic;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

import com.alvovik.educationarea.util.Logger;

class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    ScrollVisibilityListener(ScrollToTopHelper helper) {
        this.helper = helper;
    }

    final ScrollToTopHelper helper;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        Logger.D("scrollState:" + i);
        if (helper.indicatorView != null)
            if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                helper.indicatorView.setVisibility(View.GONE);
            } else {
                helper.indicatorView.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Greater than 1 means the third item or a later one is at the top; positions 0 and 1
        // count as near the top.
        if (firstVisibleItem > 1) {
            // The scale check skips a grow when the button is already full size, and animating
            // stops a second animation from starting over one in progress; such events are
            // dropped, not queued.
            if (helper.scrollTopButton.getScaleX() != 1 && !helper.animating) {
                helper.hidden = false;
                helper.animating = true;
                // Made visible before growing, since a finished shrink left it GONE.
                helper.scrollTopButton.setVisibility(View.VISIBLE);
                PropertyValuesHolder holderA = PropertyValuesHolder.ofFloat(
                        "scaleX", 0, 1);
                PropertyValuesHolder holderB = PropertyValuesHolder.ofFloat(
                        "scaleY", 0, 1);
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                        helper.scrollTopButton, holderA,
                        holderB);
                anim.setDuration(helper.animDuration);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.addListener(helper.animListener);
                anim.start();
            }
        } else {
            if (helper.scrollTopButton.getScaleX() != 0 && !helper.animating) {
                helper.hidden = true;
                helper.animating = true;
                PropertyValuesHolder holderA = PropertyValuesHolder.ofFloat(
                        "scaleX", 1, 0);
                PropertyValuesHolder holderB = PropertyValuesHolder.ofFloat(
                        "scaleY", 1, 0);
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                        helper.scrollTopButton, holderA,
                        holderB);
                anim.setDuration(helper.animDuration);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.addListener(helper.animListener);
                anim.start();
            }
        }

        if (helper.scrollListener != null) {
            helper.scrollListener.myOnScroll(firstVisibleItem);
        }
    }
}
