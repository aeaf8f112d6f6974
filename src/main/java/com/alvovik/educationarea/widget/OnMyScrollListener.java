package com.alvovik.educationarea.widget;

/**
 * Told when MyScrollView (or XListView) scrolls.
 */
public interface OnMyScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
