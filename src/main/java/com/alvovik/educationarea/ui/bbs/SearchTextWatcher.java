/*
 * Starts a new search after every edit of the keyword box, so results follow typing. An empty or
 * blank box shows the hint toast instead, including when the field is cleared.
 */
package com.alvovik.educationarea.ui.bbs;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvovik.educationarea.R;
import com.ql.android.framework.util.ToastUtil;

class SearchTextWatcher implements TextWatcher {

	private final BbsSearchActivity activity;
	
	SearchTextWatcher(BbsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because empty text is caught here first, search always reads a non-empty box when it is
		// called from this watcher.
		activity.keyword = s.toString().trim();
		if (activity.keyword == null || activity.keyword.equals("")) {
			ToastUtil.toastshort(activity, activity.getResources().getString(R.string.BbsSearch_keyWord_is_null));
		} else {
			activity.search();
		}
	}
	
}
