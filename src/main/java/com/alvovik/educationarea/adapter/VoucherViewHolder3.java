/*
 * Caches the views of one cou voucher row, filled by VoucherAdapter2 when the row is first
 * inflated and read back from the row's tag when it is recycled.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.BevelTextView;

class VoucherViewHolder3 {
	final VoucherAdapter2 owner;
	
	VoucherViewHolder3(VoucherAdapter2 owner) {
		this.owner = owner;
	}
	
    TextView titleView;
    TextView moneyView;  
    TextView explainView;
    TextView codeView;
    TextView extraView;
    TextView validView;
    LinearLayout container;
    ImageView selectedIcon;
    BevelTextView statusView;
}
