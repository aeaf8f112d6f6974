/*
 * Caches the views of one news row for NewsAdapter: the thumbnail, badge, title, date and author,
 * plus the comment and read-count sections with their layouts.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NewsViewHolder2{
    ImageView thumbnail;
    LinearLayout titleLayout;
    RelativeLayout bottomLayout;
    ImageView badgeImage;
    TextView titleText;
    TextView dateText;
    TextView authorText;
    LinearLayout commentLayout;
    TextView commentText;
    LinearLayout readLayout;
    TextView readCountText;
    final NewsAdapter owner;
    NewsViewHolder2(NewsAdapter owner){
        this.owner=owner;
    }

}
