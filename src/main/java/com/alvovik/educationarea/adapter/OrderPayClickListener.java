/*
 * Opens the order payment screen for one order, passing the order and a source flag of 1 as
 * extras. bindPaymentInfo in MyOrderAdapter attaches it to the pay button.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.home.OrderPayActivity;

class OrderPayClickListener implements View.OnClickListener {
	final MyOrderObj order;

	final MyOrderAdapter adapter;

	OrderPayClickListener(MyOrderAdapter adapter, MyOrderObj order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OrderPayActivity.class);
		intent.putExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY", 1);
		intent.putExtra("INTENT_MY_ORDER_OBJ_KEY", order);
		adapter.activity.startActivity(intent);
	}
}
