/*
 * Holds the shared state for a list's scroll-to-top button. Construction wires a
 * ScrollToTopClickListener to the button and a ScrollVisibilityListener to the list. Those
 * listeners and ScaleAnimatorListener read and change animating, hidden and the views kept here.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

public class ScrollToTopHelper {
    /**
     * Scale animation length in milliseconds.
     */
    int animDuration = 300;
    OnScrollPositionListener scrollListener;
    /**
     * 控制不可以动画中，开启另一个动画
     */
    boolean animating;
    /**
     * True once a shrink has started; ScaleAnimatorListener hides the button at the end only in
     * that case.
     */
    boolean hidden;
    private Activity activity;


    ImageView scrollTopButton;
    /**
     * Null with the two-argument constructor; the scroll listener checks it before use.
     */
    ImageView indicatorView;
    ScaleAnimatorListener animListener;
    ListView listView;
    private boolean enabled = true;

    @SuppressWarnings("deprecation")
    public ScrollToTopHelper(ListView listView, ImageView scrollTopButton) {
        this.scrollTopButton = scrollTopButton;
        this.listView = listView;
        animListener = new ScaleAnimatorListener(this);
        this.bindListeners();
    }

    @SuppressWarnings("deprecation")
    public ScrollToTopHelper(ListView listView, ImageView
            scrollTopButton, ImageView indicatorView, Activity activity) {
        this.scrollTopButton = scrollTopButton;
        this.listView = listView;
        this.indicatorView = indicatorView;
        this.activity = activity;
        animListener = new ScaleAnimatorListener(this);
        this.bindListeners();
    }

    @SuppressWarnings("deprecation")
    private void bindListeners() {
        scrollTopButton.setAlpha(0.8f);
        scrollTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        // Replaces any scroll listener already on the list; setOnfirstVisibleItem is the way to
        // receive positions.
        listView.setOnScrollListener(new ScrollVisibilityListener(this));
    }


    public void setOnfirstVisibleItem(OnScrollPositionListener onScrollPositionListener) {
        this.scrollListener = onScrollPositionListener;
    }
}
