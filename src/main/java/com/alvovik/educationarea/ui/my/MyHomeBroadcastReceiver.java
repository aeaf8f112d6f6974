/*
 * Turns two broadcast actions into messages for the home fragment's handler: the user-number
 * action sends what 1, the order action sends what 2, and any other action is ignored.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class MyHomeBroadcastReceiver implements BroadcastCallback {
	final MyHomeFragment fragment;
	
	MyHomeBroadcastReceiver(MyHomeFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("BROADCAST_USER_MY_NUM_ACTIVITY")) {
			fragment.handler.sendEmptyMessage(1);
		}else if (intent.getAction().equals("BROADCAST_MY_ORDER_ACTIVITY")) {
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
