/*
 * Shows news groups in a list, where each entry holds one or more news objects. An entry with
 * exactly one object uses the single-news block. Any other entry shows the first object's title
 * and thumbnail in the header, and addExtraNews appends one inflated row for each remaining
 * object. Taps go to NewsSingleClickListener, NewsGroupClickListener or NewsDetailClickListener,
 * which open screens from the activity field.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.NewsItemObj;
import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	private ArrayList<NewsItemObj> newsList = new ArrayList<NewsItemObj>();
	/**
	 * Package-visible so the click listeners can start activities from it; getView also casts it
	 * to BaseActivity to load images.
	 */
	Activity activity;
	private Handler handler;
	private LayoutInflater inflater;
	public String categoryName;
	private Boolean isCompact;

	public NewsAdapter(Activity act, Handler hd, String cate, Boolean isCompact) {
		this.activity = act;
		this.handler = hd;
		this.isCompact = isCompact;
		this.categoryName = cate;
		inflater = LayoutInflater.from(activity);
	}

	public ArrayList<NewsItemObj> getDataList() {
		return newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the order adapter, an out-of-range position throws here instead of returning
		// null.
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int position;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListViewHolder mHolder = new NewsListViewHolder(this);
		// Widgets are looked up only for a freshly inflated view; a recycled view supplies the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_list_item, null);
			// 添加通用条目

			mHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);// 整个标题布局
			mHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);// 标题栏左边图片
			mHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);// 标题

			mHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_more_news);// 其他相关新闻
			mHolder.commentText = (TextView) convertView.findViewById(R.id.comment_text);
			mHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);// 底部布局

			// 单独一条新闻的布局
			mHolder.readLayout = (LinearLayout) convertView.findViewById(R.id.read_layout);// 整个布局
			mHolder.readCountText = (TextView) convertView.findViewById(R.id.read_count_text);
			mHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);// 时间
			mHolder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);
			mHolder.authorText = (TextView) convertView.findViewById(R.id.author_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (NewsListViewHolder) convertView.getTag();
		}
		Logger.D("mHolder.ll_more_news" + ":" + mHolder.titleLayout);
		NewsItemObj newsItem = newsList.get(position);
		// Exactly one object selects the single-news block; every other count takes the grouped
		// branch.
		if (newsItem.getNewsObjs().size() == 1) {
			NewsObj news = newsItem.getNewsObjs().get(0);
			// one news
			mHolder.titleLayout.setVisibility(View.GONE);// 一整个标题布局隐藏
			mHolder.readLayout.setVisibility(View.VISIBLE);
			mHolder.readCountText.setText(news.getTitle());// 标题

			// Multiplying by 1000L makes the product a long; the stored time is read as seconds
			// and passed on as milliseconds.
			mHolder.commentText.setText(TimeUtil.getBbsListTime(newsItem.getCreated() * 1000L));// 时间
			mHolder.dateText.setText("" + TimeUtil.getBbsListTime(newsItem.getCreated() * 1000L));
			((BaseActivity) activity).display(mHolder.badgeImage, activity, ApiUrls.fileDownloadUrl + news.getCover_id(),
					R.drawable.icon_default, 0);
			mHolder.authorText.setText(news.getTitle());// 标题
			mHolder.readLayout.setOnClickListener(new NewsSingleClickListener(this, newsItem));
		} else {
			// one news and more news
			mHolder.titleLayout.setVisibility(View.VISIBLE);// 显示整个标题布局
			mHolder.readLayout.setVisibility(View.GONE);// 隐藏单独一条新闻的布局
			mHolder.commentText.setText(TimeUtil.getBbsListTime(newsItem.getCreated() * 1000L));// 更新时间
			NewsObj news = newsItem.getNewsObjs().get(0);
			mHolder.titleText.setText(news.getTitle());// 标题
			((BaseActivity) activity).display(mHolder.thumbnail, activity, ApiUrls.fileDownloadUrl + news.getCover_id(),
					R.drawable.icon_default, 0);
			// Index 0 already fills the header, so only the remaining objects go into the extra
			// list.
			addExtraNews(newsItem.getNewsObjs(), mHolder.commentLayout);
			mHolder.bottomLayout.setOnClickListener(new NewsGroupClickListener(this, newsItem));
		}
		return convertView;
	}

	private void addExtraNews(ArrayList<NewsObj> extraNews, LinearLayout titleLayout) {
		int count = extraNews.size();
		// Cleared on every bind because a recycled view still holds the previous entry's extra
		// rows; with fewer than two objects the container is hidden.
		titleLayout.removeAllViews();
		if (count > 1) {
			// 添加相关新闻，从下标为1开始
			titleLayout.setVisibility(View.VISIBLE);
			for (int i = 1; i < count; i++) {
				// Only the final row gets the "last" background; for three objects, indices 1 and
				// 2 are added and only index 2 counts as last.
				boolean lastObj = (i == count - 1);
				addNewsItem(extraNews.get(i), titleLayout, lastObj);
			}
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	private void addNewsItem(NewsObj news, LinearLayout titleLayout, boolean lastObj) {
		View v = LayoutInflater.from(activity).inflate(R.layout.news_more_title_item, null);
		RelativeLayout mainlayout = (RelativeLayout) v.findViewById(R.id.RelativeL_news);
		mainlayout.setBackgroundResource(lastObj ? R.drawable.compact_more_last : R.drawable.compact_more);
		View viewBorder = v.findViewById(R.id.line_border);
		TextView titleText = (TextView) v.findViewById(R.id.title_text_more);
		ImageView titleImage = (ImageView) v.findViewById(R.id.title_imge_more);

		titleText.setText(news.getTitle());// 标题
		((BaseActivity) activity).display(titleImage, activity, ApiUrls.fileDownloadUrl + news.getCover_id(),
				R.drawable.icon_default, 0);
		// Each extra row opens its own news object, not the group's first one.
		v.setOnClickListener(new NewsDetailClickListener(this, news));
		titleLayout.addView(v);
	}
}
