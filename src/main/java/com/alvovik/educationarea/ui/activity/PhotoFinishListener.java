/*
 * Closes the photo viewer when the surrounding root layout is tapped, and holds the activity only
 * to finish it.
 */
package com.alvovik.educationarea.ui.activity;

import android.view.View;

class PhotoFinishListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    PhotoFinishListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
