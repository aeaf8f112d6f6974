package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one news_list_item row: the grouped part (title bar, headline, extra entries) and the
 * single-entry part. Found once per inflated row and kept in its tag.
 */
class NewsListViewHolder {
	LinearLayout titleLayout;// 整个标题布局
	ImageView thumbnail;// 标题栏左边图片
	TextView titleText;// 标题
	LinearLayout commentLayout;// 其他相关新闻
	TextView commentText;// 更新时间
	RelativeLayout bottomLayout;// 底部布局

	LinearLayout readLayout;// 单独一条新闻的布局
	TextView readCountText;
	TextView dateText;// 时间
	ImageView badgeImage;
	TextView authorText;

	final NewsAdapter adapter;

	NewsListViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
}
