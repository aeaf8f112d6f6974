/*
 * Binds a list of ActivityConsObj to item_activity_cons rows. Callers fill the list from
 * getDataList and refresh. getView reads the item at each position and fills six views on every
 * call, looking each one up again because no holder is kept.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ActivityConsObj;

import java.util.ArrayList;

/**
 * 主办方的活动列表。每行显示主办方头像和名字、活动名、时间、地点和报名人数。
 */
public class ActivityConsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ActivityConsObj> dataList = new ArrayList<ActivityConsObj>();

	public ActivityConsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<ActivityConsObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null rather than an exception.
		return position < getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated views; every field is set below, so data left from
		// another item is overwritten.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_activity_cons, parent, false);
		}
		ActivityConsObj item = dataList.get(position);
		// The image address is the download prefix followed by the item's file id.
		ImageLoader.getInstance().displayImage(ApiUrls.fileDownloadUrl + item.getItemAcCon_img(),
				(ImageView) convertView.findViewById(R.id.itemAcCon_img));
		((TextView) convertView.findViewById(R.id.itemAcCon_name)).setText(item.getItemAcCon_name());
		((TextView) convertView.findViewById(R.id.itemAcCon_btm_name)).setText(item.getItemAcCon_btm_name());
		((TextView) convertView.findViewById(R.id.itemAcCon_btm_time)).setText(item.getItemAcCon_btm_time());
		((TextView) convertView.findViewById(R.id.itemAcCon_btm_address)).setText(item.getItemAcCon_btm_address());
		((TextView) convertView.findViewById(R.id.itemAcCon_btm_joinNum)).setText(item.getItemAcCon_btm_joinNum() + "人报名");
		return convertView;
	}
}
