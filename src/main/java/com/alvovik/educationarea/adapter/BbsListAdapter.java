/*
 * Binds BbsObj items to listitem_bbs rows showing a title, a reply count and a formatted creation
 * time. getView inflates a row and stores a BbsViewHolder in its tag the first time. For recycled
 * rows it reuses that holder and rebinds all three fields.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.util.TimeUtil;

import java.util.ArrayList;

public class BbsListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<BbsObj> dataList = new ArrayList<BbsObj>();

	public BbsListAdapter(Activity context) {
		this.activity = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public ArrayList<BbsObj> getDataList() {
		// Returns the live list itself, not a copy, so getCount and getView see any change made
		// through it.
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list or a position at or past the end.
		if (getCount() > 0 && position < getCount()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BbsViewHolder viewHolder = new BbsViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_bbs, null);

			viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_title);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			viewHolder.replyText = (TextView) convertView.findViewById(R.id.item_reply);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BbsViewHolder) convertView.getTag();
		}
		BbsObj bbsObj = dataList.get(position);

		viewHolder.titleText.setText(bbsObj.getTitle());
		// Appending an empty string turns the value into a String, so setText shows it as text.
		viewHolder.replyText.setText(bbsObj.getReply() + "");
		// Multiplying by the long literal 1000L keeps the product in long arithmetic:
		// 1,500,000,000 scales to 1,500,000,000,000 with no int overflow.
		viewHolder.timeText.setText(TimeUtil.getBbsListTime(bbsObj.getCreated() * 1000L));
		return convertView;
	}

}
