/*
 * Bound only when the voucher list was opened from order submission; a tap checks the adapter row,
 * with position shifted by one leading row.
 */
package com.alvovik.educationarea.ui.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class VoucherItemClickListener implements OnItemClickListener {
	final VoucherActivity activity;
	
	VoucherItemClickListener(VoucherActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			activity.voucherAdapter.checked(position-1);
	}
}
