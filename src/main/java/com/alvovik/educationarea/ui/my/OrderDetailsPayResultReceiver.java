package com.alvovik.educationarea.ui.my;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

/**
 * Does nothing once the activity has set paySuccess. A successful payment sends message 3 only
 * when the refresh flag is absent or false.
 */
class OrderDetailsPayResultReceiver implements BroadcastCallback {
	final OrderDetailsActivity activity;
	OrderDetailsPayResultReceiver(OrderDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.paySuccess) {
			if (intent.getAction().equals(
					"BROADCAST_WXPAY_RESULT_ACTIVITY")) {
				int wxPayIsSuccess = intent.getIntExtra(
						"INTENT_WXPAY_ISSUCCESS_KEY", 0);
				if (wxPayIsSuccess == 1) {
					boolean isRefresh = intent.getBooleanExtra(
							"INTENT_REFUND_MONEY_IS_REFRESH_ACTIVITY",
							false);
					if (!isRefresh) {
						activity.handler
								.sendEmptyMessage(3);
					}
				}
			}
		}
	}
}
