/*
 * Runs after every edit of the notice content on the publish screen: text past the limit is
 * dropped, then the counter shows current length over the limit.
 */
package com.alvovik.educationarea.ui.announcement;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the length counter and cuts the content to activity.maxContentLength.
 */
class NoticePublishTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > activity.maxContentLength) {
			// Removed and re-added around setText so that the replacement text does not re-enter
			// this method.
			activity.contentEdit.removeTextChangedListener(activity.contentWatcher);
			s.delete(activity.maxContentLength, s.length());
			activity.contentEdit.setText(s.toString());
			// Puts the cursor after the last kept character of the trimmed text.
			activity.contentEdit.setSelection(s.length());
			activity.contentEdit.addTextChangedListener(activity.contentWatcher);
		}
		activity.fontSizeView.setText(s.length() + "/" + activity.maxContentLength);
	}

	final NoticePublishActivity activity;

	NoticePublishTextWatcher(NoticePublishActivity activity) {
		this.activity = activity;
	}
}
