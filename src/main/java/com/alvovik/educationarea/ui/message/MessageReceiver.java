/*
 * Turns the message home's broadcasts into messages on MessageHomeFragment's handler, so every
 * list change runs on the main thread in one place. New-message types 1 to 4 map to what codes 2
 * to 5, with the object attached.
 */
package com.alvovik.educationarea.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 消息首页收到的广播：
 * <ul>
 * <li>BROADCAST_NEW_MSG_KEY：INTENT_NEW_MSG_TYPE_KEY 1 私聊、2 群聊（INTENT_CHAT_OBJ_KEY），
 * 3 新朋友（INTENT_NEW_FRIEND_OBJ_KEY），4 通知（INTENT_NOTICE_OBJ_KEY）。打开着的聊天界面
 * 已经显示了的（有序广播的结果码为 1）不再计未读；</li>
 * <li>BROADCAST_READY_MSG_KEY：INTENT_READY_MSG_USERID_KEY 的会话（INTENT_READY_MSG_TYPE_KEY
 * 1 群、2 私聊、4 通知）已读；</li>
 * <li>BROADCAST_EXIT_GROUP：退出了 INTENT_EXIT_GROUP_ID 群。</li>
 * </ul>
 */
class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("BROADCAST_READY_MSG_KEY".equals(action)) {
			// The empty MSG_CLEAR_UNREAD message carries no data, so the id and type go into
			// fragment fields first. A missing type becomes 0.
			fragment.readyId = intent.getStringExtra("INTENT_READY_MSG_USERID_KEY");
			fragment.readyType = intent.getIntExtra("INTENT_READY_MSG_TYPE_KEY", 0);
			fragment.handler.sendEmptyMessage(MessageHomeFragment.MSG_CLEAR_UNREAD);
		} else if ("BROADCAST_EXIT_GROUP".equals(action)) {
			send(MessageHomeFragment.MSG_DELETE_GROUP, intent.getStringExtra("INTENT_EXIT_GROUP_ID"));
		} else if ("BROADCAST_NEW_MSG_KEY".equals(action)) {
			// A normal (non-ordered) broadcast has no result code, so notShowReadyNum is false for
			// it. Only an ordered one that NewMsgReceiver marked RESULT_SHOWN sets it true.
			fragment.notShowReadyNum = isOrderedBroadcast()
					&& getResultCode() == NewMsgReceiver.RESULT_SHOWN;
			switch (intent.getIntExtra("INTENT_NEW_MSG_TYPE_KEY", 0)) {
			case 1:
				send(2, intent.getSerializableExtra("INTENT_CHAT_OBJ_KEY"));
				break;
			case 2:
				send(3, intent.getSerializableExtra("INTENT_CHAT_OBJ_KEY"));
				break;
			case 3:
				send(4, intent.getSerializableExtra("INTENT_NEW_FRIEND_OBJ_KEY"));
				break;
			case 4:
				send(5, intent.getSerializableExtra("INTENT_NOTICE_OBJ_KEY"));
				break;
			default:
				break;
			}
		}
	}

	private void send(int what, Object obj) {
		// A broadcast whose extra is missing is dropped, so this method never sends a null obj.
		if (obj == null) {
			return;
		}
		Message msg = fragment.handler.obtainMessage(what, obj);
		fragment.handler.sendMessage(msg);
	}

	final MessageHomeFragment fragment;

	MessageReceiver(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}
}
