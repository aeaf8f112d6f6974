/*
 * Binds GroupObj items to item_notice_group rows from a list the caller edits through getDataList.
 * Each call sets the name, a member count and a check mark taken from the group's selected flag.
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
import com.alvovik.educationarea.model.GroupObj;

import java.util.ArrayList;

/**
 * 可接收通知的班级（分组）列表。每行显示班级名和人数，已选的班级打勾。
 */
public class GroupAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<GroupObj> dataList = new ArrayList<GroupObj>();

	public GroupAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<GroupObj> getDataList() {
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
			convertView = inflater.inflate(R.layout.item_notice_group, parent, false);
		}
		// Rows are not held, so each call looks up its views again and sets every field, including
		// the check image in both states, overwriting a recycled row's old values.
		GroupObj group = dataList.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(group.getName());
		// A null class list counts as zero; a list of three entries gives 3人.
		int count = group.getClassObjs() == null ? 0 : group.getClassObjs().size();
		((TextView) convertView.findViewById(R.id.count)).setText(count + "人");
		((ImageView) convertView.findViewById(R.id.checkView)).setImageResource(
				group.isSeleced() ? R.drawable.icon_selected_checked : R.drawable.checked_default);
		return convertView;
	}
}
