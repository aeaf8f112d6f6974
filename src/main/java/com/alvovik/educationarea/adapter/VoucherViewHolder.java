/*
 * Holds a voucher row's image, texts and status badge, plus the VoucherListAdapter given at
 * construction, as package-private fields.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.widget.BevelTextView;

class VoucherViewHolder {
	ImageView imageView;
	TextView titleText;
	TextView moneyText;
	TextView explainText;
	TextView codeText;
	TextView validUntilText;
	BevelTextView statusBadge;
	TextView extraText;
	final VoucherListAdapter adapter;

	VoucherViewHolder(VoucherListAdapter adapter) {
		this.adapter = adapter;
	}
}
