/*
 * Listens for the payment-result broadcast and sends what 3 to the order activity's handler only
 * when the success extra is 1; a missing extra defaults to 0 and is ignored.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class MyOrderPayResultReceiver implements BroadcastCallback {
	final MyOrderActivity activity;
	MyOrderPayResultReceiver(MyOrderActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"BROADCAST_WXPAY_RESULT_ACTIVITY")) {
			int wxPayIsSuccess = intent.getIntExtra(
					"INTENT_WXPAY_ISSUCCESS_KEY", 0);
			if (wxPayIsSuccess == 1) {
				activity.handler
						.sendEmptyMessage(3);
			}
		}
	}
	
}
