/*
 * Click handler that smoothly scrolls the helper's list back to its first item when the
 * scroll-to-top button is pressed.
 */
package com.alvovik.educationarea.logic;

import android.view.View;

/**
 * 回到顶部的 按钮 点击监听器
 */
class ScrollToTopClickListener implements View.OnClickListener {
    ScrollToTopClickListener(ScrollToTopHelper scrollToTopHelper) {
        this.helper = scrollToTopHelper;
    }

    final ScrollToTopHelper helper;

    @Override
    public void onClick(View v) {
        helper.listView.smoothScrollToPosition(0);
    }
}
