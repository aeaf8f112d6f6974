/*
 * Feeds a list view from an in-memory list of CityAddress objects and shows each one's name in a
 * single text view. Callers fill the list that getDataList returns, and getCount, getItem and
 * getView all read that same list.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.request.CityAddress;

import java.util.ArrayList;

/**
 * Adapter that shows the names of cities in a list.
 */
public class CityAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter owns this list and hands it out as is; it starts empty, so the count stays zero
	 * until a caller adds entries.
	 */
	private ArrayList<CityAddress> dataList = new ArrayList<CityAddress>();
	private LayoutInflater inflater;

	public CityAdapter(Context context) {
		this.context = context;
	}

	public ArrayList<CityAddress> getDataList() {
		return dataList;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		// Returns null for a position at or past the end instead of throwing.
		return (getCount() > 0 && position < getCount()) ? dataList
				.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
       ItemHolder holder;
		// A new row is inflated only when none is recycled; its text view is looked up once and
		// kept in the holder stored as the row's tag.
		if (convertView == null) {
			holder = new ItemHolder(this);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_text,
					null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// Runs for new and recycled rows alike, so a reused row shows the name for its current
		// position.
		holder.nameText.setText(dataList.get(position).getName());
		return convertView;
	}
}
