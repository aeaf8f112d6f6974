/*
 * Binds NoticeObj items to item_notice rows. Each call sets an icon chosen by type, the title, the
 * creation day formatted from seconds, and the content.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.util.TimeUtil;

import java.util.ArrayList;

/**
 * 通知和作业列表。每行显示类型图标（1 班级通知，2 作业，4 学校通知）、标题、发布日期和内容。
 */
public class NoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<NoticeObj> dataList = new ArrayList<NoticeObj>();

	public NoticeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<NoticeObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept: views are looked up again on every call and all four fields
			// rewritten, so a recycled row carries nothing over.
			convertView = inflater.inflate(R.layout.item_notice, parent, false);
		}
		// The created value is seconds and is widened to milliseconds with 1000L before it is
		// formatted as year-month-day.
		NoticeObj notice = dataList.get(position);
		int typeRes;
		// Only 2 and 4 have their own icons; 1 and every other value fall back to the class-notice
		// icon.
		switch (notice.getType_id()) {
		case 2:
			typeRes = R.drawable.not_zy;
			break;
		case 4:
			typeRes = R.drawable.not_school;
			break;
		default:
			typeRes = R.drawable.not_class;
			break;
		}
		((ImageView) convertView.findViewById(R.id.item_notice_img)).setImageResource(typeRes);
		((TextView) convertView.findViewById(R.id.item_title)).setText(notice.getTitle());
		// created is in seconds
		((TextView) convertView.findViewById(R.id.item_time)).setText(
				TimeUtil.getStringTime(notice.getCreated() * 1000L, "yyyy-MM-dd"));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(notice.getContent());
		return convertView;
	}
}
