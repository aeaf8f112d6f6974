/*
 * Filters broadcasts for the open chat and forwards only those that belong to it to ChatActivity's
 * handler. A group rename changes the title when the id matches the current group. A new message
 * goes on when it comes from the chat partner (type 1), or when it reaches the current group from
 * another user (type 2). The result code it sets then tells MessageReceiver not to count the
 * message as unread.
 */
package com.alvovik.educationarea.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alvovik.educationarea.model.ChatObj;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * 聊天界面收到的广播：新消息（INTENT_CHAT_OBJ_KEY，INTENT_NEW_MSG_TYPE_KEY 1 私聊、2 群聊），
 * 属于当前会话的交给界面显示；群改名（INTENT_MODI_GROUP_ID_KEY、INTENT_MODI_GROUP_NAME_KEY），
 * 是当前群的就换标题。
 */
class NewMsgReceiver extends BroadcastReceiver {
	/**
	 * Result code of the ordered new-message broadcast once this screen has shown the message,
	 * so the message home does not count it as unread.
	 */
	static final int RESULT_SHOWN = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("BROADCAST_MODI_GROUP_NAME_KEY".equals(intent.getAction())) {
			String groupId = intent.getStringExtra("INTENT_MODI_GROUP_ID_KEY");
			// groupId is null-checked first because equals is called on it.
			if (groupId != null && groupId.equals(activity.toChatObj.getId())) {
				Message msg = activity.handler.obtainMessage(ChatActivity.MSG_GROUP_NAME_CHANGED,
						intent.getStringExtra("INTENT_MODI_GROUP_NAME_KEY"));
				activity.handler.sendMessage(msg);
			}
			return;
		}
		ChatObj newMsg = (ChatObj) intent.getSerializableExtra("INTENT_CHAT_OBJ_KEY");
		int type = intent.getIntExtra("INTENT_NEW_MSG_TYPE_KEY", 0);
		// A broadcast without a chat object stops here. A missing type is 0, which matches neither
		// branch below, so ours stays false.
		if (newMsg == null) {
			return;
		}
		boolean ours = false;
		if (type == 1) {
			// In a private chat, the sender must be the person this screen is chatting with.
			ours = activity.toChatObj.getId().equals(newMsg.getFrom_user_id());
		} else if (type == 2) {
			// 自己发到群里的消息界面上已经有了
			ours = activity.toChatObj.getId().equals(newMsg.getTo_group_id())
					&& !SharedPrefs.getInstance(context).getString("user_id")
							.equals(newMsg.getFrom_user_id());
		}
		if (ours) {
			// Only an ordered broadcast carries a result back to later receivers, so the code is
			// set only then.
			if (isOrderedBroadcast()) {
				setResultCode(RESULT_SHOWN);
			}
			// newMsgType is stored before the message is sent so the handler knows which kind
			// arrived.
			activity.newMsgType = type;
			newMsg.setValue(newMsg);
			Message msg = activity.handler.obtainMessage(ChatActivity.MSG_NEW_MESSAGE, newMsg);
			activity.handler.sendMessage(msg);
		}
	}

	final ChatActivity activity;

	NewMsgReceiver(ChatActivity activity) {
		this.activity = activity;
	}
}
