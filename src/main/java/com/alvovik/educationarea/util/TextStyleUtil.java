package com.alvovik.educationarea.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

/**
 * 给一段文字加样式（删除线、文字颜色）
 */
public class TextStyleUtil {

	/**
	 * Strikes through text from start (inclusive) to end (exclusive), e.g. "原价￥100" with 2 and
	 * 6 strikes only "￥100".
	 */
	public static SpannableString setTextStrikethrough(String text, int start, int end) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * Colours text from start (inclusive) to end (exclusive) with an ARGB colour, e.g.
	 * "全部订单(5)" with 4 and 7 colours "(5)".
	 */
	public static SpannableString setTextForeground(String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

}
