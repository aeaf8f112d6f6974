/*
 * Shows group-info tiles from a list callers fill through getDataList. A type 0 item is a member
 * tile showing the member's name and photo. Any other type shows the add-button image in place of
 * the photo. getView inflates the tile once and keeps both image views in a GroupInfoViewHolder
 * tag. It then switches which image is visible on every call, so a recycled tile never shows both.
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.dialog.EditListener;
import com.alvovik.educationarea.model.GroupInfoItemObj;
import com.alvovik.educationarea.model.StudentBbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GroupInfoAdapter extends BaseAdapter {

	public StudentBbsObj studentBbs;
	private ArrayList<GroupInfoItemObj> dataList = new ArrayList<GroupInfoItemObj>();
	private LayoutInflater inflater;
	private Activity activity;
	private Handler handler;
	private AlertDialog.Builder dialogBuilder;
	private View dialogView;
	private EditText inputEdit;
	private String inputText;
	private EditListener callback;
	public int index;

	public GroupInfoAdapter(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		inflater = LayoutInflater.from(activity);
	}

	public ArrayList<GroupInfoItemObj> getDataList() {
		return dataList;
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
		// Both images are looked up once per new view, since the visible one depends on each
		// item's type.
		GroupInfoViewHolder holder = new GroupInfoViewHolder(this);

		/*
		 * 重用convertView
		 */
		if (convertView == null) {
			// 通过xml布局文件生成View
			convertView = inflater.inflate(R.layout.item_group_info, null);
			holder.avatar = ((CircleImageView) convertView
					.findViewById(R.id.groupinfo_img));
			holder.addButton = ((CircleImageView) convertView
					.findViewById(R.id.groupinfo_add));
			holder.nameView = (TextView) convertView
					.findViewById(R.id.groupinfo_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupInfoViewHolder) convertView.getTag();
		}

		GroupInfoItemObj item = dataList.get(position);
		holder.nameView.setText(item.getName());
		// The activity must be a BaseActivity; the photo URL is the file base URL followed by the
		// thumbnail file id.
		if (item.getType() == 0) {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.addButton.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(ApiUrls.FILE_BASE_URL + item.getAvatar_thumb_file_id(),
					holder.avatar,
					((BaseActivity) activity)
							.getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
		} else {
			// Hiding the avatar here matters because a recycled tile may have shown a member photo
			// before.
			holder.avatar.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addButton.setImageResource(R.drawable.groupinfo_add);
		}
		return convertView;
	}

}
