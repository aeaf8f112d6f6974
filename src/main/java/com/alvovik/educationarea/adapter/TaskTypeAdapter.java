/*
 * Binds TaskTypeObj subjects to item_task_type rows from a list filled through getDataList. Each
 * call shows the subject's icon and its content text.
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
import com.alvovik.educationarea.model.TaskTypeObj;

import java.util.ArrayList;

/**
 * 作业科目列表：每行一个科目图标和科目名。
 */
public class TaskTypeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TaskTypeObj> dataList = new ArrayList<TaskTypeObj>();

	public TaskTypeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<TaskTypeObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws from ArrayList.get.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no row is recycled; the icon and name are set on every call,
			// replacing a recycled row's values.
			convertView = inflater.inflate(R.layout.item_task_type, parent, false);
		}
		// getIcon is used directly as a drawable resource id, so it must name an existing drawable
		// or setImageResource fails.
		TaskTypeObj type = dataList.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(type.getIcon());
		((TextView) convertView.findViewById(R.id.name)).setText(type.getContent());
		return convertView;
	}
}
