package com.alvovik.educationarea.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入限制：数字，最多一个小数点，小数点后最多两位
 */
public class AmountInputFilter implements InputFilter {

	/** "0", "12", "12.", "12.5", "0.05"; not ".5", "012" or "1.234" */
	private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0,2})?$");

	/**
	 * Deletions always pass. An insertion passes only when the whole text afterwards is still a
	 * valid amount; otherwise it is dropped and the text stays as it was.
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		if (end <= start) {
			return null;
		}
		String result = dest.subSequence(0, dstart).toString()
				+ source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		if (AMOUNT.matcher(result).matches()) {
			return null;
		}
		return "";
	}

}
