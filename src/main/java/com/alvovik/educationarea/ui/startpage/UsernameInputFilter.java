package com.alvovik.educationarea.ui.startpage;

import android.text.InputFilter;
import android.text.Spanned;

import com.alvovik.educationarea.util.Logger;

class UsernameInputFilter implements InputFilter {
	final RegisterActivity activity;

	private UsernameInputFilter(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		Logger.D("source:" + source.toString());
		Logger.D("start:" + start);
		Logger.D("end:" + end);
		Logger.D("dest:" + dest.toString());
		Logger.D("dstart:" + dstart);
		Logger.D("dend:" + dend);

		// Example: typing "ab1_c" inserts "ab_c". Returning a plain String drops any spans the
		// source text carried.
		String str = ((String) source.toString()).replaceAll(
				activity.allowedCharsRegex, "");
		Logger.D("SizeFilter:" + str);
		return str;
	}

}
