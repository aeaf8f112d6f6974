/*
 * Binds a list of ActiveObj items to listitem_active rows, each with a cover image, a title, a
 * summary and an optional angled tag. The constructor reads the screen metrics once, and each
 * newly inflated row sizes its image from the screen width. getCount, getItem and getView all read
 * the list that getDataList returns. getView reuses the holder stored in a recycled row's tag and
 * rebinds every field, including the tag's visibility.
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.BevelTextView;

import java.util.ArrayList;

/**
 * 动态列表项
 */
@SuppressLint("NewApi")
public class ActiveListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<ActiveObj> dataList = new ArrayList<ActiveObj>();
	/**
	 * Filled once in the constructor from the default display; only widthPixels is read, to size
	 * cover images.
	 */
	private DisplayMetrics displayMetrics;
	private Handler handler;

	public int position;

	public ActiveListAdapter(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		// The width is read once here, so every row this adapter sizes uses the width it had at
		// construction time.
		WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		displayMetrics = new DisplayMetrics();
		windowMgr.getDefaultDisplay().getMetrics(displayMetrics);

		inflater = LayoutInflater.from(context);
		context.getApplication().getApplicationContext();

	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public ArrayList<ActiveObj> getDataList() {
		// Returns the adapter's own list rather than a copy, so changes made through it are what
		// getCount and getView read.
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null for an empty list or for a position at or past the end, instead of throwing.
		if (getCount() > 0 && position < getCount()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder viewHolder = new NewsViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_active, null);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.listitem_container);

			viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.listitem_image);
			// The image height becomes 60 percent of the screen width, truncated to an int: a
			// 1080-pixel-wide screen gives 648. This runs only when a row is first inflated, and
			// recycled rows keep their height.
			ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) viewHolder.coverImage
					.getLayoutParams();
			linearParams.height = (int) (displayMetrics.widthPixels * 0.6);
			viewHolder.coverImage.setLayoutParams(linearParams);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.listitem_title);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.listitem_content);
			viewHolder.tagText = (BevelTextView) convertView.findViewById(R.id.listitem_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NewsViewHolder) convertView.getTag();
		}
		// The cover loads through the hosting BaseActivity, so the activity given to the
		// constructor must be one. The URL is the download base plus the cover id, with
		// icon_default as the fallback.
		ActiveObj obj = dataList.get(position);

		((BaseActivity) activity).display(viewHolder.coverImage, activity, ApiUrls.fileDownloadUrl + obj.getCover_id(),
				R.drawable.icon_default, 0);
		viewHolder.titleText.setText(obj.getTitle());
		viewHolder.timeText.setText(obj.getSummary());
		String nType = "";

		// Types 2 and 3 each get their own fixed label and background color; any other type leaves
		// the label empty.
		switch (obj.getType()) {
		case 2:
			nType = "\u673a\u6784\u53d1\u5e03";
			viewHolder.tagText.setBgColor(Color.parseColor("#FF5D24"));

			break;
		case 3:
			nType = "\u5b98\u65b9\u53d1\u5e03";
			viewHolder.tagText.setBgColor(Color.parseColor("#30D0DF"));

			break;
		}
		// An empty label hides the tag with INVISIBLE rather than GONE, so the row keeps the tag's
		// space.
		if (nType.equals("")) {
			viewHolder.tagText.setVisibility(View.INVISIBLE);

		} else {
			// recycled rows may have hidden the tag
			viewHolder.tagText.setVisibility(View.VISIBLE);
		}

		viewHolder.tagText.setText(nType);

		return convertView;
	}

}
