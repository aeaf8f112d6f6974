/*
 * Backs a selectable location list. Callers fill getDataList, and each row shows a name, a count
 * and an optional icon, with a highlighted background when its item is checked. Views are cached
 * in a PopLocViewHolder tag, so recycled rows skip the lookups.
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

public class PopLocAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<PopLocObj> items = new ArrayList<PopLocObj>();
	
	public PopLocAdapter(Activity activity){
		inflater =  LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Returns the live list; changes show only after notifyDataSetChanged.
	 */
	public ArrayList<PopLocObj> getDataList(){
		return items;
	}

	@Override
	public Object getItem(int pos) {
		return getCount() > 0 && pos < getCount() ? items.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// Kept only for a freshly inflated row; recycled rows use the holder from their tag.
		PopLocViewHolder viewHolder = new PopLocViewHolder(this);
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_poploc_item, null);
			viewHolder.root = (LinearLayout)view.findViewById(R.id.root);
			viewHolder.icon = (ImageView)view.findViewById(R.id.icon);
			viewHolder.name = (TextView)view.findViewById(R.id.name);
			viewHolder.count = (TextView)view.findViewById(R.id.count);
			// Set once at inflate time, so the count stays visible on every row, recycled or not.
			viewHolder.count.setVisibility(View.VISIBLE);

			view.setTag(viewHolder);
		}else{
			viewHolder = (PopLocViewHolder)view.getTag();
		}
		
		PopLocObj record = items.get(pos);
		// Both branches set a color, so a recycled row never keeps the previous item's highlight.
		viewHolder.root.setBackgroundColor(
				record.isChecked() ? 
				viewHolder.root.getContext().getResources().getColor(R.color.color_25ABAE) : 
			    viewHolder.root.getContext().getResources().getColor(R.color.white));
		viewHolder.name.setText(record.getName());
		viewHolder.count.setText(String.valueOf(record.getCount()));
		// An icon of -1 means none and collapses the view with GONE; any other value is used as a
		// drawable resource id.
		if(record.getIcon()!=-1){
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(record.getIcon());
		}else{
			viewHolder.icon.setVisibility(View.GONE);
		}

		return view;
	}
}
