/*
 * Binds MessageObj conversations to item_msg_home rows. For each row, getView picks the title and
 * a fallback avatar from the conversation type, and a body text from the message type. It then
 * sets a time from the modified seconds and an unread badge, and loads the avatar by file id with
 * that type's fallback image.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.MessageObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.message.MessageHomeFragment;
import com.alvovik.educationarea.util.TimeUtil;

import java.util.ArrayList;

/**
 * 消息首页的会话列表。每行显示头像、会话名（群名、对方名字或“新朋友”）、最后一条消息、
 * 时间和未读数。
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	private MessageHomeFragment fragment;
	private ArrayList<MessageObj> dataList = new ArrayList<MessageObj>();

	/**
	 * The handler and the fragment are the message home's; the rows are built from dataList only.
	 */
	public MessageAdapter(Context context, Handler handler, MessageHomeFragment fragment) {
		this.context = context;
		this.handler = handler;
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<MessageObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_msg_home, parent, false);
		}
		MessageObj item = dataList.get(position);
		TextView titleView = (TextView) convertView.findViewById(R.id.msg_title);
		TextView bodyView = (TextView) convertView.findViewById(R.id.msg_body);
		TextView timeView = (TextView) convertView.findViewById(R.id.msg_time);
		TextView numView = (TextView) convertView.findViewById(R.id.msg_num);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.msg_headImg);

		// Placeholder image passed to the loader; types 1 and 3 replace it below.
		int defaultAvatar = R.drawable.app_panel_friendcard_icon;
		// Type 1 shows the group name, type 3 a fixed new-friend title, and any other value the
		// contact's name.
		switch (item.getType()) {
		case 1:
			titleView.setText(item.getGroup_name());
			defaultAvatar = R.drawable.house;
			break;
		case 3:
			titleView.setText(context.getString(R.string.message_new_friend));
			defaultAvatar = R.drawable.new_friend;
			break;
		default:
			titleView.setText(item.getName());
			break;
		}
		// Pictures (2) and voice (3) show a fixed label instead of the raw message; other types
		// show the message text.
		switch (item.getMessage_type()) {
		case 2:
			bodyView.setText(context.getString(R.string.message_type_picture));
			break;
		case 3:
			bodyView.setText(context.getString(R.string.message_type_voice));
			break;
		default:
			bodyView.setText(item.getMessage());
			break;
		}
		// modified is in seconds; a new-friend row has none
		timeView.setText(item.getModified() > 0 ? TimeUtil.getBbsListTime(item.getModified() * 1000L) : "");
		// The badge is hidden in the else branch because a recycled row may still show another
		// conversation's count.
		if (item.getCount() > 0) {
			numView.setVisibility(View.VISIBLE);
			numView.setText(String.valueOf(item.getCount()));
		} else {
			numView.setVisibility(View.GONE);
		}
		// The context must be a BaseActivity for this cast.
		ImageLoader.getInstance().displayImage(ApiUrls.FILE_URL + item.getAvatar_thumb_file_id(),
				avatar, ((BaseActivity) context).getDisplayImageOptions(defaultAvatar));
		return convertView;
	}
}
