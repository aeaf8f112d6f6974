/*
 * Caches the views of one bbs_comment_item row, including the quoted-reply area, so
 * BbsCommentAdapter can rebind recycled rows without looking the views up again.
 */
package com.alvovik.educationarea.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class CommentViewHolder3 {
    CircleImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView levelView;
    TextView bodyView;
    LinearLayout replyLayout;
    TextView replyNameView;
    TextView replyLevelView;
    TextView replyBodyView;
    final BbsCommentAdapter adapter;

    CommentViewHolder3(BbsCommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
