/*
 * Holds the title view of one video_home_recommend row, together with its owning adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

class VideoHomeViewHolder {
	final VideoHomeAdapter owner;
	
	VideoHomeViewHolder(VideoHomeAdapter owner) {
		this.owner = owner;
	}
	 TextView titleView;
}
