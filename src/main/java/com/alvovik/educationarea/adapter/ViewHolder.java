/*
 * Caches the four views of a bbs_fans_item row; BbsFansAdapter.getView fills these fields once per
 * inflated row and stores the holder as the row's tag.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

// 抽取ViewHolder以高效显示listView
class ViewHolder {
	@SuppressWarnings("unused")
	final BbsFansAdapter adapter;

	ViewHolder(BbsFansAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatar;
	TextView nameView;
	TextView aboutView;
	ImageView followButton;
}
