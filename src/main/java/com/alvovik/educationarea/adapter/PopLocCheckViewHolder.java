/*
 * Holds the root, icon, name and count views of one PopLocCheckAdapter row, plus that adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class PopLocCheckViewHolder {
     LinearLayout root;
     ImageView icon;
     TextView name;
     TextView count;
     final PopLocCheckAdapter owner;

    PopLocCheckViewHolder(PopLocCheckAdapter owner){
        this.owner = owner;
    }

}
