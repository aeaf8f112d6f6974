/*
 * Base list adapter that binds a list of items to rows inflated from one layout. For each row,
 * getView obtains a ViewHolder from ViewHolder.get, passing in the recycled convertView and the
 * layout id. It then calls the subclass's convert to fill that holder with the item at the
 * position and returns the holder's view.
 */
package com.ql.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ql.android.framework.util.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * The caller's list object itself is kept, so changes made to it show in the list after
	 * notifyDataSetChanged.
	 */
	protected List<T> data;
	protected final int layoutId;

	public CommonAdapter(Context context, List<T> data, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.data = data;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	private ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	public abstract void convert(ViewHolder viewHolder, T item);

}
