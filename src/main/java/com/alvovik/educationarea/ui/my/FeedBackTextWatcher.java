/*
 * Keeps a feedback text field within the activity's maxLength and shows a running count out of 300
 * in the activity's count label, working directly on the activity's fields. onTextChanged records
 * the latest text, and afterTextChanged uses it to decide whether to trim or only update the
 * count.
 */
package com.alvovik.educationarea.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity outerActivity;
	CharSequence lastText;
	FeedBackTextWatcher(FeedBackActivity outerActivity){
		this.outerActivity=outerActivity;
		lastText=null;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		/**
		 * 设置描述处的限制文字个数
		 * */
		int len = s.length();
		if (len > 0) {
			// Trimming rewrites the field, so the activity's watcher is removed first and added
			// back afterwards, because setText would otherwise call afterTextChanged again from
			// inside this call.
			if (lastText.length() > outerActivity.maxLength) {
				outerActivity.contentEdit
						.removeTextChangedListener(outerActivity.textWatcher);
				// Drops everything from index maxLength onward, e.g. with maxLength 300 a
				// 305-character text keeps characters 0 to 299.
				s = s.delete(outerActivity.maxLength, len);
				outerActivity.contentEdit.setText(s.toString());
				// Moves the cursor to the end of the trimmed text.
				outerActivity.contentEdit.setSelection(s.length());
				outerActivity.countText.setText(s.length() + "/300");
				outerActivity.contentEdit
						.addTextChangedListener(outerActivity.textWatcher);
			} else {
				outerActivity.countText.setText( s.length() + "/300");
			}
		} else {
			outerActivity.countText.setText("0/300");
		}
	}
}
