/*
 * Callbacks a list's user implements to react to refresh and load-more requests.
 */
package com.alvovik.educationarea.widget.refreshview;

public interface OnXListViewListener {
    public void onRefresh();

    public void onLoadMore();
}
