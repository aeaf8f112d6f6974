/*
 * Holds an avatar row's circle image, name and time texts and icon, plus the BbsFocusAdapter kept
 * in a final field.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

// 抽取ViewHolder以高效显示listView
class AvatarViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView timeText;
	ImageView icon;
	@SuppressWarnings("unused")
	final BbsFocusAdapter adapter;

	AvatarViewHolder(BbsFocusAdapter adapter) {
		this.adapter = adapter;
	}
}
