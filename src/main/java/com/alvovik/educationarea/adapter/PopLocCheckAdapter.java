/*
 * Uses the same item model and row layout as PopLocAdapter, but binds only the checked background,
 * the name and the icon. Views are cached in a PopLocCheckViewHolder tag.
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

public class PopLocCheckAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<PopLocObj> items = new ArrayList<PopLocObj>();
	
	public PopLocCheckAdapter(Activity activity){
		inflater =  LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Returns the live list; callers change it and then notify the adapter.
	 */
	public ArrayList<PopLocObj> getDataList(){
		return items;
	}

	@Override
	public Object getItem(int pos) {
		// A position at or past the end gives null.
		return getCount() > 0 && pos < getCount() ? items.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		PopLocCheckViewHolder viewHolder = new PopLocCheckViewHolder(this);
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_poploc_item, null);
			viewHolder.icon = (ImageView)view.findViewById(R.id.icon);
			viewHolder.name = (TextView)view.findViewById(R.id.name);
			viewHolder.root = (LinearLayout)view.findViewById(R.id.root);
			// The count view is looked up but never given text or visibility here, so it shows
			// whatever the layout defines.
			viewHolder.count = (TextView)view.findViewById(R.id.count);

			view.setTag(viewHolder);
		}else{
			viewHolder = (PopLocCheckViewHolder)view.getTag();
		}
		
		PopLocObj record = items.get(pos);
		viewHolder.root.setBackgroundColor(
				record.isChecked() ? 
				viewHolder.root.getContext().getResources().getColor(R.color.color_25ABAE) : 
			    viewHolder.root.getContext().getResources().getColor(R.color.white));
		// Unlike PopLocAdapter, every row shows its icon and passes getIcon straight to
		// setImageResource.
		viewHolder.icon.setVisibility(View.VISIBLE);
		viewHolder.name.setText(record.getName());
		viewHolder.icon.setImageResource(record.getIcon());

		return view;
	}
}
