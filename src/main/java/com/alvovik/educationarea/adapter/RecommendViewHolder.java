/*
 * Holds the icon, title, badge layout and root of one RecommendAdapter row, plus the owning
 * adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

 class RecommendViewHolder {
     ImageView icon;
     TextView title;
     RelativeLayout badgeLayout;
     LinearLayout root;
     final RecommendAdapter owner;
    RecommendViewHolder(RecommendAdapter owner){
        this.owner=owner;
    }
}
