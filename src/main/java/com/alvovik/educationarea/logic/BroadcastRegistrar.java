/*
 * Registers one receiver for the given intent actions as soon as it is constructed. ReceiverProxy
 * then passes each matching broadcast to whichever BroadcastCallback is set when the broadcast
 * arrives.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.content.IntentFilter;

public class BroadcastRegistrar {
	BroadcastCallback listener;
	private ReceiverProxy receiver;
	private Context context;
	private String[] actions;

	public BroadcastRegistrar(Context context, String[] actions) {
		this.actions = actions;
		this.context = context;
		// Registration happens here, so broadcasts that arrive before setOnMyBroadCastListener are
		// dropped.
		registerReceivers();
	}

	private void registerReceivers() {
		receiver = new ReceiverProxy(this);
		IntentFilter filter = new IntentFilter();
		for (String action : actions)
			filter.addAction(action);
		context.registerReceiver(receiver, filter);
	}

	public void setOnMyBroadCastListener(BroadcastCallback listener) {
		this.listener = listener;
	}

	/**
	 * Call this once at teardown; the context keeps the receiver registered until then.
	 */
	public void onDestroy() {
		if (receiver != null)
			context.unregisterReceiver(receiver);
	}
}
