/*
 * Watches SubmitOrderCalcu's price field. After each edit it clears input that begins with 0 or a
 * dot and caps values above 99999.99. It then stores the result as the calculator's price and has
 * the calculator recalculate and refresh its hint.
 */
package com.alvovik.educationarea.logic;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvovik.educationarea.util.Logger;

class CalcuPriceInputWatcher implements TextWatcher {
	final SubmitOrderCalcu calcu;
	private int mode;
	CharSequence lastSequence;
	private String text;

	CalcuPriceInputWatcher(SubmitOrderCalcu calcu,int mode) {
		this.calcu = calcu;
		lastSequence = null;
		this.mode=mode;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		switch(this.mode){
		// Only mode 0 does anything; any other mode leaves edits unchecked.
		case 0:
			if (editable.toString().trim().startsWith("0") || editable.toString().trim().startsWith(".")) {
				// Clearing runs this watcher again with empty text, and that empty text then
				// counts as price 0.
				editable.clear();
			}
			// Reads the field after any clear, so a field that was just emptied yields "" here.
			text = this.calcu.etInputPrice.getText().toString().trim();
			Logger.debug("input:" + this.text);
			if (text == null || this.text.equals("")) {
				text = "0";
			} else {
				// For example, 123456 becomes 99999.99; setText runs this watcher again, which
				// then finds the value in range.
				if (Double.parseDouble(text) > 99999.99) {
					this.calcu.etInputPrice.setText("99999.99");
					text = "99999.99";
				}
			}
			calcu.price= Float.valueOf(text);
			calcu.calculatePrice(0,calcu.price);
			calcu.updatePriceHint(2);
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
