/*
 * Supplies list rows for ActiveObj entries kept in a list that callers fill through getDataList.
 * Each row is inflated from item_active_list and its child views are cached in an ActiveViewHolder
 * stored as the view's tag, so recycled rows skip the lookups. The adapter also stores a delete
 * listener, a Handler and a public selectedPosition.
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ActiveObj;

import java.util.ArrayList;

public class ActiveAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<ActiveObj> dataList = new ArrayList<>();
	public int selectedPosition;
	private OnDeleteClickListener deleteListener;
	private Handler handler;

	public ActiveAdapter(Activity activity, Handler handler2) {
		this.activity = activity;
        handler = handler2;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Returns the live backing list rather than a copy, so edits made through it change what
	 * getCount and getItem report.
	 */
	public ArrayList<ActiveObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null when the list is empty or the position is at or past its size, e.g. with
		// three entries position 3 yields null.
		return getCount() > 0 && position < getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row index is used as the id, so an id follows the position, not the entry.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ActiveViewHolder holder = new ActiveViewHolder(this);
		// Only a fresh row needs inflating and findViewById calls; a recycled convertView already
		// carries its holder as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_active_list, null);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.activity_thumb);
            holder.deleteView=(ImageView) convertView.findViewById(R.id.delete);
            holder.playView=(ImageView) convertView.findViewById(R.id.play_view);
            holder.titleView=(TextView) convertView.findViewById(R.id.title);
            holder.dateView=(TextView) convertView.findViewById(R.id.time);
            holder.statusView=(TextView) convertView.findViewById(R.id.state);
			// Storing the holder as the tag is what lets the else branch recover the cached views.
			convertView.setTag(holder);
		} else {
			holder = (ActiveViewHolder) convertView.getTag();
		}

		return convertView;
	}

    public void setOnDeleteClick(OnDeleteClickListener deleteListener){
        this.deleteListener = deleteListener;
    }
}
