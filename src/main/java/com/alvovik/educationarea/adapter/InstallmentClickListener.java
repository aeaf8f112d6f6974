/*
 * Opens the installment payment details screen when an installment row or its pay-now label is
 * tapped. It passes the tapped Installment and a source flag of 1 as intent extras, and starts the
 * screen from the activity held by the adapter that created this listener.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.Installment;
import com.alvovik.educationarea.ui.my.InstallmentPaymentDetailsActivity;

class InstallmentClickListener implements View.OnClickListener {
	private Installment installment;
	private int actionType;

	final MyOrderAdapter adapter;

	public InstallmentClickListener(MyOrderAdapter adapter, Installment installment, int actionType) {
		this.adapter = adapter;
		this.installment = installment;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v) {
		switch (actionType) {
		case MyOrderAdapter.INSTALLMENT_PAY_NOW:
			// 立即支付
			Intent intent = new Intent(adapter.activity, InstallmentPaymentDetailsActivity.class);
			intent.putExtra("INTENT_INSTALLMENT_PAYMENT_OBJ_KEY", installment);
			intent.putExtra("INTENT_ORDERDETAIL_IS_COME_ACTIVITY", 1);
			adapter.activity.startActivity(intent);
			break;

		default:
			break;
		}
	}

}
