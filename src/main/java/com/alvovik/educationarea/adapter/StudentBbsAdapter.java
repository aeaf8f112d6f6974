/*
 * Lists StudentBbsObj posts held in dataList, which callers fill through getDataList; getView
 * binds each to an item_student_bbs row, reusing recycled rows. The handler and selectedBbs are
 * shared with the owning screen, which reads selectedBbs when a reply succeeds.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.StudentBbsObj;

import java.util.ArrayList;

/**
 * 互动空间帖子列表（搜索结果、我的帖子）。每行显示标题、发帖人和回复数。
 */
public class StudentBbsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/** The screen's handler; replies sent for a row answer on it. */
	Handler handler;
	private ArrayList<StudentBbsObj> dataList = new ArrayList<StudentBbsObj>();
	/** The post a reply is being sent for; the screen counts the reply on it when it succeeds. */
	public StudentBbsObj selectedBbs;

	public StudentBbsAdapter(Context context, Handler handler) {
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the adapter's own list rather than a copy, so any change to it alters what getCount
	 * and getView use.
	 */
	public ArrayList<StudentBbsObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing: with 3 posts, position 3 returns
		// null.
		return position < getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered; rows keep no holder, so the three views
		// are looked up on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_student_bbs, parent, false);
		}
		// Unlike getItem, this has no bounds check.
		StudentBbsObj item = dataList.get(position);
		((TextView) convertView.findViewById(R.id.student_bbs_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.student_bbs_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.student_bbs_reply)).setText("回复 " + item.getReply());
		return convertView;
	}
}
