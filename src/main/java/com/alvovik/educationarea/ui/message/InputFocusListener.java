package com.alvovik.educationarea.ui.message;

import android.view.View;

import com.alvovik.educationarea.R;

/**
 * Marks the input bar while the text field has focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.editLayout.setBackgroundResource(hasFocus ? R.drawable.input_bar_bg_active
				: R.drawable.input_bar_bg_normal);
	}

	final ChatActivity activity;

	InputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}
}
