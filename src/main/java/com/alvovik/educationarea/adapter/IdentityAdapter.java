/*
 * Shows IdentityReq entries in item_identity rows, reading from the list passed in. getView caches
 * the two text views in an IdentityHolder stored in the row tag. It fills them with join: school
 * and class on top, then province, city and district below.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.request.IdentityReq;

import java.util.List;

/**
 * 身份列表（IdentityListActivity）的适配器：每行是学校和班级，下面是所在地区。
 * 列表就是调用者传入的那个，调用者改动它之后调用 notifyDataSetChanged。
 */
public class IdentityAdapter extends BaseAdapter {

	private final Context context;
	private final List<IdentityReq> identities;

	public IdentityAdapter(Context context, List<IdentityReq> identities) {
		this.context = context;
		this.identities = identities;
	}

	@Override
	public int getCount() {
		return identities.size();
	}

	@Override
	public Object getItem(int position) {
		return identities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IdentityHolder holder;
		// Views are found only on inflate; a recycled row hands them back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_identity, parent, false);
			holder = new IdentityHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.areaText = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (IdentityHolder) convertView.getTag();
		}
		IdentityReq identity = identities.get(position);
		holder.titleText.setText(join(identity.getSchool(), identity.getClassName()));
		// Joins nest from left to right: province A, city null and district C give join("A", "C")
		// = "A C".
		holder.areaText.setText(join(join(identity.getProvince(), identity.getCity()), identity.getDistrict()));
		return convertView;
	}

	/** 用空格连接两段，略去空的一段 */
	private static String join(String first, String second) {
		// Null and empty are treated alike. Two empty parts give an empty string, never null.
		if (first == null || first.length() == 0) {
			return second == null ? "" : second;
		}
		if (second == null || second.length() == 0) {
			return first;
		}
		return first + " " + second;
	}

	private static class IdentityHolder {
		TextView titleText;
		TextView areaText;
	}
}
