/*
 * Holds the root, icon, name and count views of one PopLocAdapter row, plus that adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class PopLocViewHolder {
     LinearLayout root;
     ImageView icon;
     TextView name;
     TextView count;
     final PopLocAdapter owner;
    PopLocViewHolder(PopLocAdapter owner){
        this.owner = owner;
    }
}
