/*
 * Feeds BbsMyMsgObj items to item_bbs_my_msg rows. The list is filled through getDataList, and
 * each row is the inflated layout with nothing bound from its item.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.BbsMyMsgObj;

import java.util.ArrayList;

/**
 * 互动空间--我的消息列表。一条消息只带所属帖子的 id，所以每行显示同一句提示，点开看帖子。
 */
public class BbsMyMsgAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<BbsMyMsgObj> items = new ArrayList<BbsMyMsgObj>();

	public BbsMyMsgAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<BbsMyMsgObj> getDataList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws IndexOutOfBoundsException from ArrayList.get instead of
		// giving null.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bbs_my_msg, parent, false);
		}
		// Recycled rows are returned as they are, since every row looks the same.
		return convertView;
	}
}
