/*
 * Caches the widgets of one order row. createItemView fills only the fields present in the
 * inflated layout, so payButton stays null for installment rows and installmentLayout stays null
 * for the other two types.
 */
package com.alvovik.educationarea.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RoundAngleImageView;

class OrderViewHolder {
	TextView amountText;
	TextView periodsText;
	TextView titleText;
	TextView statusText;
	TextView nameText;
	TextView payButton;
	TextView priceText;
	TextView originalPriceText;
	RoundAngleImageView coverImage;
	LinearLayout installmentLayout;

	final MyOrderAdapter adapter;

	OrderViewHolder(MyOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
}
