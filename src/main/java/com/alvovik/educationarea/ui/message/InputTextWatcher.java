/*
 * Shows either the more button or the send button in the input bar, depending on whether the text
 * field is empty.
 */
package com.alvovik.educationarea.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvovik.educationarea.R;

/**
 * With text typed the send button replaces the more button; an empty field shows more again.
 */
class InputTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		View moreButton = activity.findViewById(R.id.btn_more);
		// The test uses the whole text length. Pasting or deleting several characters at once
		// still ends in the right state, and spaces alone count as text.
		if (s.length() > 0) {
			moreButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}
}
