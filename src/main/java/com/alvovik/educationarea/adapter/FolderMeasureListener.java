/*
 * Receives each cover's measured width and height and stores them in the owning FolderAdapter2's
 * shared measuredSize.
 */
package com.alvovik.educationarea.adapter;

import com.alvovik.educationarea.widget.OnMeasureListener;

 class FolderMeasureListener implements OnMeasureListener {
     final FolderAdapter2 adapter;
     FolderMeasureListener(FolderAdapter2 adapter){
        this.adapter=adapter;
    }
    @Override
    public void onMeasureSize(int width, int height) {
        adapter.measuredSize.set(width, height);

    }
}
