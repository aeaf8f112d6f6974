/*
 * Caches the views of one pop_loc_item2 row so PopLocAdapter2 can rebind a recycled row without
 * repeated lookups.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PopLocViewHolder2 {
	final PopLocAdapter2 owner;
	PopLocViewHolder2(PopLocAdapter2 owner) {
		this.owner = owner;
	}
	ImageView iconView;
	TextView nameView;
	TextView subtitleView;
	LinearLayout container;
}
