package com.ql.android.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析，时间均为毫秒，按手机时区
 */
public class DateUtil {

	/**
	 * Formats a millisecond time with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm" gives
	 * "2016-03-08 14:05".
	 */
	public static String getStringTime(long millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(new Date(millis));
	}

	/**
	 * Parses text written in the pattern back to milliseconds, e.g. "2016年03月08日" with
	 * "yyyy年MM月dd日" gives the start of that day. Text that does not match gives 0.
	 */
	public static long getLongTime(String time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		try {
			return format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

}
