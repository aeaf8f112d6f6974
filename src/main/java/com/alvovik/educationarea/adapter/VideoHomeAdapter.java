/*
 * Adapter for a list of VideoHomeItemObj entries held in the list that getDataList exposes.
 * getView inflates video_home_recommend for a new row and keeps its title view in a
 * VideoHomeViewHolder set as the row's tag. A recycled row gets that holder back and is returned
 * as it is, with no item data written to it.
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
import com.alvovik.educationarea.model.VideoHomeItemObj;

import java.util.ArrayList;

@SuppressLint("NewApi") public class VideoHomeAdapter extends BaseAdapter {
	private ArrayList<VideoHomeItemObj> items = new ArrayList<VideoHomeItemObj>();
	private LayoutInflater inflater;

	public VideoHomeAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public ArrayList<VideoHomeItemObj> getDataList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the count returns null rather than throwing.
		if(getCount() > 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes whenever items shift.
		return position;
	}

	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoHomeViewHolder holder = new VideoHomeViewHolder(VideoHomeAdapter.this);
		if(convertView==null){
			convertView = inflater.inflate(R.layout.video_home_recommend, null);
			holder.titleView =(TextView) convertView.findViewById(R.id.video_home_title);
			convertView.setTag(holder);
		}else{
			holder = (VideoHomeViewHolder) convertView.getTag();
		}
		
		return convertView;
	}

}
