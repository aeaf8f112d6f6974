/*
 * Backs a list of PopLocObj rows that callers fill through getDataList. getView inflates
 * pop_loc_item2 for a new row and keeps its views in a PopLocViewHolder2 stored as the row's tag.
 * Each bind colors the container yellow when the item is checked and with the window background
 * otherwise, writes the name, and shows or hides the icon.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.ArrayList;

public class PopLocAdapter2 extends BaseAdapter {
	private ArrayList<PopLocObj> items = new ArrayList<PopLocObj>();
	private LayoutInflater inflater;
	
	public PopLocAdapter2(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Returns the live backing list, so items added or removed here appear after
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<PopLocObj> getDataList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end yields null instead of throwing: with three items,
		// position 3 returns null.
		if(getCount() > 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PopLocViewHolder2 holder = new PopLocViewHolder2(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_loc_item2, null);	
			holder.iconView = (ImageView) convertView.findViewById(R.id.pop_loc_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.pop_loc_name);
			holder.container = (LinearLayout) convertView.findViewById(R.id.pop_loc_container);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.pop_loc_subtitle);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set by setTag, so its views are not looked
			// up again.
			holder = (PopLocViewHolder2) convertView.getTag();
		}
		
		final PopLocObj obj = items.get(position);
		// Both colors are set on every bind, because a recycled row may still carry the previous
		// item's color.
		holder.container.setBackgroundColor(obj.isChecked() ? holder.container
				.getContext().getResources().getColor(R.color.yellow) : holder.container
				.getContext().getResources().getColor(R.color.window_background));
		holder.nameView.setText(obj.getName());
		// -1 means the item has no icon
		if(obj.getIcon()!=-1){
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(obj.getIcon());
		} else {
			// GONE rather than INVISIBLE, so a row without an icon gives that space to the text.
			holder.iconView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
