/*
 * Holds the looked-up views of one comment row: avatar, name, star rating, score, text, time and
 * picture strip, so ConsultCommentAdapter can refill recycled rows; it also keeps its owning
 * adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RatingBar;

class CommentViewHolder {
    final ConsultCommentAdapter owner;
    CommentViewHolder(ConsultCommentAdapter owner){
        this.owner = owner;
    }
    ImageView avatarView;
    TextView userNameView;
    RatingBar starRating;
    LinearLayout picturesLayout;
    TextView scoreView;
    TextView contentView;
    TextView timeView;
}
