/*
 * Caches the views of one bbs_item row, so that BbsListAdapter2 can bind recycled rows without
 * repeating the lookups. One holder is created per inflated row, stored as the row's tag and
 * fetched again on reuse.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class BbsViewHolder2 {
    TextView hotTag;
    TextView digestTag;
    CircleImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView titleView;
    TextView bodyView;
    TextView replyCountView;
    TextView likeCountView;
    LinearLayout likeLayout;
    LinearLayout replyLayout;
    LinearLayout imagesLayout;
    /**
     * bindImages shows this layout only when a post has four or more images.
     */
    LinearLayout imagesRowLayout;
    LinearLayout labelsLayout;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    LinearLayout forwardLayout;
    ImageView forwardImage;
    TextView forwardTitle;
    TextView forwardBody;
    final BbsListAdapter2 adapter;

    BbsViewHolder2(BbsListAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
