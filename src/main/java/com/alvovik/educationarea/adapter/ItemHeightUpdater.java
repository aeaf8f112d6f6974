/*
 * Sets a thumbnail's height to the adapter's imageSize once it runs from the view's message queue.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;
import android.view.ViewGroup;

class ItemHeightUpdater implements Runnable {
    final BbsListAdapter2 adapter;
    final View itemView;

    ItemHeightUpdater(BbsListAdapter2 adapter, View view) {
        this.adapter = adapter;
        itemView = view;
    }

    @Override
    public void run() {
        // The cast works only if the view's parent gives it margin-capable layout params; the new
        // height is then applied and a redraw is requested.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView
                .getLayoutParams();
        params.height = adapter.imageSize;
        itemView.setLayoutParams(params);
        itemView.postInvalidate();
    }
}
