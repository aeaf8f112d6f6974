/*
 * Caches the widgets of one row for ActiveListAdapter, so a recycled row can be rebound without
 * repeating view lookups; it keeps the adapter given at creation.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.BevelTextView;

class NewsViewHolder {
	LinearLayout container;// 整个活动广播item
	ImageView coverImage;// 活动广播item图片
	TextView titleText;// 活动广播item标题
	BevelTextView tagText;// 活动广播item类型显示
	TextView timeText;// 活动广播item 时间显示

	final ActiveListAdapter adapter;

	NewsViewHolder(ActiveListAdapter adapter) {
		this.adapter = adapter;
	}

}
