/*
 * Feeds a list view with the users being followed. Callers fill the list from getDataList, and
 * getView binds each BbsFansObj into a recycled bbs_focus_item row using an AvatarViewHolder kept
 * in the row's tag. Taps on a row's icon go to an UnfollowClickListener. That listener shares this
 * adapter's cancelFocusDialog and clickedPosition and uses its activity and handler. The activity
 * is stored as a FragmentActivity, but avatar loading casts it to BaseActivity, so it must be one.
 */
package com.alvovik.educationarea.adapter;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.CancelFocusDialog;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 我关注的adapter
 */
public class BbsFocusAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	FragmentActivity activity;
	Handler handler;

	/**
	 * Handed out by reference from getDataList; callers edit it in place, and nothing here
	 * refreshes the list view.
	 */
	private ArrayList<BbsFansObj> fansList = new ArrayList<BbsFansObj>();

	/**
	 * Boxed Boolean, set from the constructor's primitive argument, so it is never null.
	 */
	private Boolean fromFriendInfo;
	CancelFocusDialog cancelFocusDialog;
	/**
	 * Row last tapped, written by UnfollowClickListener before it shows the dialog or builds a
	 * request.
	 */
	public int clickedPosition;

	public BbsFocusAdapter(FragmentActivity ctx, Handler handler, boolean fromFriendInfo) {

		this.activity = ctx;
		this.handler = handler;
		this.fromFriendInfo = fromFriendInfo;// 判断是否从朋友详情头像上过来的
		Logger.D("BbsFocusAdapter_fromFriendInfo:"+fromFriendInfo);
		inflater = LayoutInflater.from(ctx);
	}

	public ArrayList<BbsFansObj> getDataList() {
		return fansList;
	}

	@Override
	public int getCount() {
		return fansList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end, e.g. position 2 when there are 2 rows.
		return getCount() > 0 && position < getCount() ? fansList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes when rows move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AvatarViewHolder holder = new AvatarViewHolder(this);
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bbs_focus_item, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_name);
			// Named timeText, but it is bound to the text_about view and filled with getAbout
			// below.
			holder.timeText = (TextView) convertView
					.findViewById(R.id.text_about);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_focus);

			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}

		// The avatar is loaded from the download base plus the file id, with personsetphoto as the
		// default image.
		BbsFansObj item = fansList.get(position);
		((BaseActivity) activity).display(holder.avatar, activity,
				ApiUrls.fileDownloadUrl + item.getAvatar_file_id(),
				R.drawable.personsetphoto, 2);
		holder.nameText.setText(item.getName());
		holder.timeText.setText(item.getAbout());
		Logger.D("item.getIs_follow() :" + item.getIs_follow());
		// Only is_follow == 1 marks the icon as selected.
		holder.icon.setSelected(item.getIs_follow() == 1);
		// A listener is built on each bind so that it holds the current row, not the row a
		// recycled view showed earlier.
		holder.icon.setOnClickListener(new UnfollowClickListener(this,
				position, item));

		return convertView;
	}
}
