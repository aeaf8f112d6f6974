/*
 * Feeds a list view with fan rows. Callers fill the list returned by getDataList, and getView
 * binds each BbsFansObj's avatar, name, about text and follow state into a recycled bbs_fans_item
 * row. Each row's follow icon gets a FollowClickListener. That listener reads and writes this
 * adapter's cancelFocusDialog and clickedPosition, and it sends its requests through this
 * adapter's activity and handler. The activity passed in must be a BaseActivity, because avatar
 * loading and the dialog both cast to it.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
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
 * 粉丝adapter
 */
public class BbsFansAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Activity adapter;
	Handler handler;
	private boolean fromFriendInfo;

	/**
	 * Returned by reference from getDataList, so callers change the rows directly; nothing here
	 * notifies the list view afterwards.
	 */
	private ArrayList<BbsFansObj> fansList = new ArrayList<BbsFansObj>();
	CancelFocusDialog cancelFocusDialog;
	/**
	 * Row last tapped. FollowClickListener writes it before it shows the dialog or builds a
	 * request.
	 */
	public int clickedPosition;

	public BbsFansAdapter(Activity ctx, Handler handler,
			boolean fromFriendInfo) {
		this.adapter = ctx;
		this.handler = handler;

		this.fromFriendInfo = fromFriendInfo;// 判断是否从朋友详情头像上过来的
		Logger.D("BbsFansAdapter_fromFriendInfo:" + fromFriendInfo);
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
		// Positions past the end give null instead of throwing: with 3 rows, position 3 returns
		// null.
		return getCount() > 0 && position < getCount() ? fansList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder(this);
		// Only a freshly inflated row looks up its views; a recycled row takes the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bbs_fans_item, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text_name);
			holder.aboutView = (TextView) convertView
					.findViewById(R.id.text_about);
			holder.followButton = (ImageView) convertView
					.findViewById(R.id.image_follow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar URL is the download base plus the row's file id, with personsetphoto passed
		// as the default image.
		BbsFansObj fans = fansList.get(position);
		((BaseActivity) adapter).display(holder.avatar, adapter,
				ApiUrls.fileDownloadUrl + fans.getAvatar_file_id(),
				R.drawable.personsetphoto, 2);
		holder.nameView.setText(fans.getName());
		holder.aboutView.setText(fans.getAbout());
		// Selected means followed; any is_follow value other than 1 shows the icon unselected.
		holder.followButton.setSelected(fans.getIs_follow() == 1);
		// A new listener on every bind captures this row's position and object, so a recycled view
		// never acts on the row it showed before.
		holder.followButton.setOnClickListener(new FollowClickListener(this,
				position, fans));

		return convertView;
	}

}
