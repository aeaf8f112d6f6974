/*
 * Closes the photo viewer when the photo itself is tapped, and holds the activity only to finish
 * it.
 */
package com.alvovik.educationarea.ui.activity;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    PhotoClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
