/*
 * Watches PaymentSummaryView's price field. After each edit it clears input that begins with 0 or
 * a dot and caps values above 99999.99. It then stores the value as basePrice and recomputes the
 * payment with the floating hint.
 */
package com.alvovik.educationarea.logic;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvovik.educationarea.util.Logger;

class PriceInputWatcher implements TextWatcher {
	final PaymentSummaryView summaryView;
	private int mode;
	CharSequence lastSequence;
	private String text;

	PriceInputWatcher(PaymentSummaryView summaryView,int mode) {
		this.summaryView = summaryView;
		lastSequence = null;
		this.mode=mode;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		switch(this.mode){
		// Only mode 0 does anything; PaymentSummaryView.init attaches the watcher in this mode.
		case 0:
			if (editable.toString().trim().startsWith("0") || editable.toString().trim().startsWith(".")) {
				// Clearing runs this watcher again with empty text, and that empty text then
				// counts as price 0.
				editable.clear();
			}
			// Reads the field after any clear, so a field that was just emptied yields "" here.
			text = this.summaryView.priceInput.getText().toString().trim();
			Logger.debug("input:" + this.text);
			if (text == null || this.text.equals("")) {
				text = "0";
			} else {
				// For example, 150000 becomes 99999.99; setText runs this watcher once more, this
				// time with an in-range value.
				if (Double.parseDouble(text) > 99999.99) {
					this.summaryView.priceInput.setText("99999.99");
					text = "99999.99";
				}
			}
			summaryView.basePrice = Float.valueOf(text);
			summaryView.applyPrice(summaryView.basePrice, true);
			break;
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		Logger.debug("start:" + start + ",before:" + before + ",count:" + count);
		this.lastSequence = sequence;
	}
}
