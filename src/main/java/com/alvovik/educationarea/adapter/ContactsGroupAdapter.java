/*
 * Shows contact groups as rows with each group's name. Callers fill the list from getDataList.
 * getView inflates the row layout once and stores a ContactsGroupViewHolder as the view's tag. It
 * reuses that holder for recycled rows and sets only the name text on each call.
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ContactsGroupObj;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ContactsGroupAdapter extends BaseAdapter {

	/**
	 * Filled through getDataList; callers must notify the adapter after changing it.
	 */
	private ArrayList<ContactsGroupObj> dataList = new ArrayList<>();

	public ArrayList<ContactsGroupObj> getDataList() {
		return dataList;
	}

	private LayoutInflater inflater;
	private Activity activity;

	public ContactsGroupAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null; negative positions are not checked.
		return getCount() > 0 && position < getCount() ? dataList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 重用convertView
		ContactsGroupViewHolder holder = new ContactsGroupViewHolder(this);

		// Only a new view needs inflating and lookups; a recycled view already carries its holder
		// as a tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact_group, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.contacts_headImg);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contacts_name);
			convertView.setTag(holder);
		} else {
			holder = (ContactsGroupViewHolder) convertView.getTag();
		}

		// Reads the list directly, so position must be within its bounds.
		ContactsGroupObj item = dataList.get(position);
		holder.nameView.setText(item.getName());
		return convertView;
	}
}
