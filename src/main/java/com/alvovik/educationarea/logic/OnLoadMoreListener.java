/*
 * Called by ConsultListScrollHelper when a scroll reaches the list's bottom.
 */
package com.alvovik.educationarea.logic;

/**
 * @func: 加载更多
 */
public interface OnLoadMoreListener {
    public abstract void loadMoreData();
}
