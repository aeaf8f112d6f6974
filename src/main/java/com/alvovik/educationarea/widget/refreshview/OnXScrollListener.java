/*
 * Scroll listener that adds an onXScrolling callback to the standard AbsListView scroll callbacks.
 */
package com.alvovik.educationarea.widget.refreshview;

import android.view.View;
import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener {
    public void onXScrolling(View view);
}
