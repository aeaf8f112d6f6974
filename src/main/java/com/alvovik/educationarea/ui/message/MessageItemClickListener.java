package com.alvovik.educationarea.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.MessageObj;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.announcement.NoticeActivity;
import com.alvovik.educationarea.ui.find.TaskPubActivity;

/**
 * Row 0 is the list's refresh header and row 1 the latest notice: it opens the task list for a
 * task notice (type 2) and the notice list otherwise. Later rows are conversations: a group
 * (type 1) or a user (type 2) opens the chat.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.clickedPosition = position;
		if (position == 1) {
			if (fragment.pushNotice == null) {
				return;
			}
			Class<?> target = fragment.pushNotice.getType_id() == 2 ? TaskPubActivity.class
					: NoticeActivity.class;
			fragment.startActivity(new Intent(fragment.getActivity(), target));
			return;
		}
		if (position < 2) {
			return;
		}
		MessageObj item = fragment.messageAdapter.getDataList().get(position - 2);
		ToChatObj toChat;
		if (item.getType() == 1) {
			toChat = new ToChatObj(item.getGroup_id(), item.getGroup_name(), 1,
					item.getAvatar_thumb_file_id());
		} else if (item.getType() == 2) {
			toChat = new ToChatObj(item.getFrom_user_id(), item.getName(), 0,
					item.getAvatar_thumb_file_id());
		} else {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		intent.putExtra("INTENT_TOCHAT_OBJ_KEY", toChat);
		fragment.startActivity(intent);
	}

	final MessageHomeFragment fragment;

	MessageItemClickListener(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}
}
