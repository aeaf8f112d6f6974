/*
 * Groups a relative layout, a linear container, two images and a title text with the
 * HomeOffSaleCurriculumAdapter given at construction; it has no behaviour.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OffSaleViewHolder {
    RelativeLayout layout;
    LinearLayout container;
    ImageView image;
    ImageView icon;
    TextView titleText;
    final HomeOffSaleCurriculumAdapter adapter;

    OffSaleViewHolder(HomeOffSaleCurriculumAdapter adapter) {
        this.adapter = adapter;
    }
}
