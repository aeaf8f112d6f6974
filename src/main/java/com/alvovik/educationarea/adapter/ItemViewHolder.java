/*
 * Holds the child views of one HomeItemAdapter row. createView fills only the fields for that
 * row's type, so the rest stay null and bindItem uses only the matching ones.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView nameText;
    ImageView coverImage;

    LinearLayout containerLayout;

    ImageView goodsImage1;

    ImageView goodsImage2;

    ImageView goodsImage3;

    ImageView goodsImage4;

    ImageView distanceCoverImage;
    TextView distanceText;
    RelativeLayout distanceLayout;

    TextView titleText;

    final HomeItemAdapter adapter;

    ItemViewHolder(HomeItemAdapter adapter) {
        this.adapter = adapter;
    }

}
