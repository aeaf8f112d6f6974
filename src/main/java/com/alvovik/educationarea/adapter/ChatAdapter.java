/*
 * Shows ChatObj messages in two row layouts. getItemViewType marks a message as sent when its
 * sender flag is 1 or its sender id equals the user id given to the constructor. getView inflates
 * the matching layout, then sets the time, the avatar and one content view picked by message type.
 * Every read goes through message(), which unwraps an item whose value holds the real message.
 * Voice rows get a listener that plays a local copy when one exists, else the server file.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ChatObj;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.MediaPlayerManager;
import com.alvovik.educationarea.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 聊天记录。对方的消息靠左、自己的靠右，每条显示头像、时间和内容：文字、图片、表情
 * 或语音（点一下播放）。列表项可以是消息本身，也可以是把消息放在 value 里的包装。
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * Type values must stay in 0..getViewTypeCount()-1 for the ListView recycler.
	 */
	private static final int TYPE_RECEIVED = 0;
	private static final int TYPE_SENT = 1;

	private Context context;
	private LayoutInflater inflater;
	private String userId;
	private ArrayList<ChatObj> dataList = new ArrayList<ChatObj>();

	/**
	 * userId is the logged-in user; messages from it are shown as sent.
	 */
	public ChatAdapter(Context context, String userId) {
		this.context = context;
		this.userId = userId;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Live backing list; edit it, then call notifyDataSetChanged.
	 */
	public ArrayList<ChatObj> getDataList() {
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ChatObj msg = message(position);
		boolean sent = msg.getSenderIsMe() == 1
				|| (userId != null && userId.equals(msg.getFrom_user_id()));
		return sent ? TYPE_SENT : TYPE_RECEIVED;
	}

	/** The message itself: a wrapper's value, or the item when it has none. */
	private ChatObj message(int position) {
		ChatObj item = dataList.get(position);
		return item.getValue() != null ? item.getValue() : item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is chosen only on inflate. A recycled view comes from the same view type, so
		// it already sits on the right side.
		if (convertView == null) {
			int layout = getItemViewType(position) == TYPE_SENT ? R.layout.item_chat_sent
					: R.layout.item_chat_received;
			convertView = inflater.inflate(layout, parent, false);
		}
		ChatObj msg = message(position);
		// created is in seconds
		((TextView) convertView.findViewById(R.id.time)).setText(
				TimeUtil.getBbsListTime(msg.getCreated() * 1000L));
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		ImageLoader.getInstance().displayImage(ApiUrls.FILE_URL + msg.getAvatar_thumb_file_id(),
				(ImageView) convertView.findViewById(R.id.avatar),
				((BaseActivity) context).getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));

		TextView textView = (TextView) convertView.findViewById(R.id.tv_content);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		TextView voiceView = (TextView) convertView.findViewById(R.id.play_view);
		// All three content views are hidden and the click listener cleared first, because a
		// recycled row may have shown another message type.
		textView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		voiceView.setVisibility(View.GONE);
		voiceView.setOnClickListener(null);

		String type = msg.getMessage_type();
		if (ChatObj.MSSAGE_TYPE_IMAGE.equals(type)) {
			imageView.setVisibility(View.VISIBLE);
			// The thumbnail id is preferred; the full picture id is used only when there is no
			// thumbnail.
			String fileId = msg.getPicture_thumb_file_id() != null ? msg.getPicture_thumb_file_id()
					: msg.getPicture_file_id();
			ImageLoader.getInstance().displayImage(ApiUrls.FILE_URL + fileId, imageView,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.icon_default_img));
		} else if (ChatObj.MSSAGE_TYPE_EMOTICON.equals(type)) {
			imageView.setVisibility(View.VISIBLE);
			showEmoticon(imageView, msg);
		} else if (ChatObj.MSSAGE_TYPE_VOICE.equals(type)) {
			voiceView.setVisibility(View.VISIBLE);
			voiceView.setOnClickListener(new VoicePlayClickListener(voicePath(msg.getVoice_file_id())));
		} else {
			// Any type not matched above, including null, is shown as body text.
			textView.setVisibility(View.VISIBLE);
			textView.setText(msg.getBody());
		}
		return convertView;
	}

	/**
	 * A built-in emoticon is named by its drawable; any other is loaded from its address.
	 */
	private void showEmoticon(ImageView imageView, ChatObj msg) {
		String name = msg.getEmoticon_image() != null ? msg.getEmoticon_image()
				: msg.getEmoticon_image_url();
		// getIdentifier gives 0 when no drawable of that name exists, which sends the emoticon to
		// the network branch.
		int resId = name == null ? 0 : context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
		if (resId != 0) {
			// Cancelling first stops an earlier load for this recycled view from overwriting the
			// built-in drawable.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(resId);
		} else {
			ImageLoader.getInstance().displayImage(ApiUrls.FILE_URL + msg.getEmoticon_image_url(),
					imageView,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.icon_default_img));
		}
	}

	/**
	 * A voice message recorded here is kept under the md5 of its address; others play from the
	 * server.
	 */
	private static String voicePath(String fileId) {
		String url = ApiUrls.FILE_URL + fileId;
		// The local name is the MD5 of the full server address, kept in the voice directory.
		File local = new File(AppDirs.VOICE_DIR + Md5Util.MD5(url));
		return local.exists() ? local.getAbsolutePath() : url;
	}

	/** Plays one voice message. */
	private static class VoicePlayClickListener implements View.OnClickListener {
		private final String path;

		VoicePlayClickListener(String path) {
			this.path = path;
		}

		@Override
		public void onClick(View v) {
			MediaPlayerManager.playSound(path, null);
		}
	}
}
