/*
 * Swaps the icon of the achievement fragment between two bundled drawables when one of two
 * segments is tapped, loading each through the shared image loader. It writes straight into the
 * fragment's iconImage field, so it only works from the same package.
 */
package com.alvovik.educationarea.ui.growing;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.SegmentViewClickListener;

class AchievementSegmentListener implements SegmentViewClickListener {
    AchievementSegmentListener(ChildAchievementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSegmentViewClick(View view, int index) {
        switch (index) {
            // Any index other than 0 or 1 leaves the icon as it is.
            default:
                return;
            case 0:
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.achievement_diathesis, fragment.iconImage);
                return;
            case 1:
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.achievement_achievement, fragment.iconImage);
        }
    }
    ChildAchievementFragment fragment;
}
