/*
 * Hides the activity's letter overlay when run, using GONE so the overlay also gives up its layout
 * space.
 */
package com.alvovik.educationarea.ui.home;

import android.view.View;

class CityListHideRunnable implements Runnable {
    final CityListActivity activity;
    CityListHideRunnable(CityListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.letterOverlay.setVisibility(View.GONE);
    }
}
