/*
 * Feeds a list view with Information entries; each row shows a title, join count, address, rating
 * and a remote image. getCount, getItem and getView all read the list that getDataList returns, so
 * callers fill it there. getView inflates a row only when none is recycled and caches the row's
 * child views in a holder kept as its tag.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.business.request.Information;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Adapter that shows information entries with title, join count, address, rating and image.
 */
public class InformationAdapter extends BaseAdapter  {
	private Context context;
	private ArrayList<Information> dataList = new ArrayList<Information>();
	private LayoutInflater inflater;

	public InformationAdapter(Context context ) {
		this.context = context;
		this.dataList = dataList;
	}

	public ArrayList<Information> getDataList() {
		return dataList;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		// Positions at or past the end give null rather than an exception.
		return (getCount() > 0 && position < getCount()) ? dataList
				.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
       InformationHolder holder;
		// New rows look up their six child views once; recycled rows get them back from the tag
		// without searching the layout again.
		if (convertView == null) {
			holder = new InformationHolder(this);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_information,
					null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.organizationTitle);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.organizationName);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.joinNum);
			holder.ratingBar=(RatingBar) convertView.findViewById(R.id.evaluationGrade);
			holder.imageView=(ImageView) convertView.findViewById(R.id.organizationImage);
			holder.infoText=(TextView) convertView.findViewById(R.id.organizationAddress);
			
			
			convertView.setTag(holder);
		} else {
			holder = (InformationHolder) convertView.getTag();
		}
		
		// Read by position with no bounds check, so position must be below getCount.
		Information information=dataList.get(position);
		
		holder.titleText.setText(information.getTitle());
		// Concatenating with an empty string turns each value into text before setText; a null
		// address would show as the text null.
		holder.nameText.setText(information.getJoinNum()+"");
		holder.infoText.setText(information.getActicityAddress()+"");
		// The rating bar receives getLevel as is.
		holder.ratingBar.setRating(information.getLevel());
		
		 // The load starts on every bind, so a recycled row requests the image for its new
		 // position; the display options are built from icon_empty.
		 ImageLoader.getInstance().displayImage(ServerConfig.imageBaseUrl+dataList.get(position).getOrganizationImage(), 
				 holder.imageView,((BaseActivity)context).getDisplayImageOptions(R.drawable.icon_empty));
		return convertView;
	}
}
