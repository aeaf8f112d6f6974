package com.alvovik.educationarea.ui.message;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.adapter.ExpressionAdapter;
import com.alvovik.educationarea.model.NativeEmo;

/**
 * Sends the tapped emoticon. A built-in emoticon travels as its drawable's name (e.g.
 * "emoticon_05"), which the chat list turns back into the picture.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NativeEmo emoticon = adapter.getItem(position);
		String name = activity.getResources().getResourceEntryName(emoticon.getResId());
		activity.sendType = 3;
		activity.currentFileId = name;
		activity.sendMessageToServer("emoticon", activity.toChatObj.getType() == 0 ? "user" : "group",
				name, 3, name);
	}

	final ChatActivity activity;
	final ExpressionAdapter adapter;

	ExpressionItemClickListener(ChatActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}
}
