package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

/**
 * Row view references for BbsFocusAdapter; the adapter is fixed at construction.
 */
class AvatarViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView timeText;
	ImageView icon;
	final BbsFocusAdapter adapter;

	AvatarViewHolder(BbsFocusAdapter adapter) {
		this.adapter = adapter;
	}
}
