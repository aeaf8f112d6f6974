/*
 * Sets PaymentSummaryView's floating hint to INVISIBLE. PaymentSummaryView posts this task 6000 ms
 * after it shows a saving and cancels it before each new showing.
 */
package com.alvovik.educationarea.logic;

import android.view.View;

/**
 * 隐藏悬浮提示的任务
 */
class HideSuspensionTask implements Runnable {
	final PaymentSummaryView summaryView;

	HideSuspensionTask(PaymentSummaryView paymentSummaryView) {
		this.summaryView = paymentSummaryView;
	}

	@Override
	public void run() {
		summaryView.suspensionLayout.setVisibility(View.INVISIBLE);
	}
}
