/*
 * Binds InfoHotCommObj items to item_hot_comment rows. The caller fills the list through
 * getDataList and refreshes, and each call writes the name and the content into the row.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.InfoHotCommObj;

import java.util.ArrayList;

/**
 * 主办方的评论列表。每行显示评论人和评论内容。
 */
public class HotCommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<InfoHotCommObj> dataList = new ArrayList<InfoHotCommObj>();

	public HotCommentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<InfoHotCommObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Past the end this gives null instead of throwing.
		return position < getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing view is inflated; both text fields are rewritten on every call, so reuse
		// leaves no old text.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hot_comment, parent, false);
		}
		// Views are looked up by id on every call, since no holder is kept in the tag.
		InfoHotCommObj item = dataList.get(position);
		((TextView) convertView.findViewById(R.id.hot_comment_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.hot_comment_content)).setText(item.getContent());
		return convertView;
	}
}
