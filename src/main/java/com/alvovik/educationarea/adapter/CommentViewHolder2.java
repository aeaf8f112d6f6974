/*
 * Caches the avatar, top mark, name, content and time views of one comment row, plus the
 * CommentAdapter that built it.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder2 {
    ImageView avatar;
    ImageView topMark;
    TextView userName;
    TextView content;
    TextView time;
    final CommentAdapter owner;
    CommentViewHolder2(CommentAdapter owner){
        this.owner=owner;
    }
}
