/*
 * Receiver that BroadcastRegistrar registers. It reads the registrar's listener at each delivery
 * and drops the broadcast while none is set.
 */
package com.alvovik.educationarea.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReceiverProxy extends BroadcastReceiver {
	final BroadcastRegistrar registrar;

	ReceiverProxy(BroadcastRegistrar registrar) {
		super();
		this.registrar = registrar;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.registrar.listener != null)
			this.registrar.listener.onReceive(context, intent);
	}
}
