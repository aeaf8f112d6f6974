/*
 * Caches the child views of one active-list row so ActiveAdapter can reuse them; it also keeps the
 * adapter that built it.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActiveViewHolder {
	final ActiveAdapter owner;
    ActiveViewHolder(ActiveAdapter owner){
        this.owner = owner;
    }
    ImageView thumbView;
    ImageView deleteView;
    TextView titleView;
    TextView dateView;
    TextView statusView;
    ImageView playView;
}
