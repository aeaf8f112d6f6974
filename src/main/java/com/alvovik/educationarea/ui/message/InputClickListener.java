package com.alvovik.educationarea.ui.message;

import android.view.View;

import com.alvovik.educationarea.R;

/**
 * Tapping the text field brings up the keyboard, so the emoticon and more panels close.
 */
class InputClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		activity.moreLayout.setVisibility(View.GONE);
		activity.emoticonNormalView.setVisibility(View.VISIBLE);
		activity.emoticonHighlightView.setVisibility(View.INVISIBLE);
		activity.faceContainer.setVisibility(View.GONE);
		activity.buttonContainer.setVisibility(View.VISIBLE);
	}

	final ChatActivity activity;

	InputClickListener(ChatActivity activity) {
		this.activity = activity;
	}
}
