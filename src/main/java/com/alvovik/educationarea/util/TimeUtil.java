package com.alvovik.educationarea.util;

import java.util.Calendar;

/**
 * 时间显示：格式化、解析与“多久以前”
 */
public class TimeUtil {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Formats a millisecond time with the pattern, e.g. "yyyy-MM-dd".
	 */
	public static String getStringTime(long millis, String pattern) {
		return com.ql.android.framework.util.TimeUtil.getStringTime(millis, pattern);
	}

	/**
	 * Parses text in the pattern to milliseconds; text that does not match gives 0.
	 */
	public static long getLongTime(String time, String pattern) {
		return com.ql.android.framework.util.DateUtil.getLongTime(time, pattern);
	}

	/**
	 * Time for bbs, news and comment lists: under a minute (or in the future) 刚刚, under an
	 * hour "5分钟前", earlier today "3小时前", yesterday "昨天 09:30", this year "03-08 09:30", older
	 * years "2015-03-08".
	 */
	public static String getBbsListTime(long millis) {
		long now = System.currentTimeMillis();
		long diff = now - millis;
		if (diff < MINUTE) {
			return "刚刚";
		}
		if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		}
		Calendar dayStart = Calendar.getInstance();
		dayStart.setTimeInMillis(now);
		dayStart.set(Calendar.HOUR_OF_DAY, 0);
		dayStart.set(Calendar.MINUTE, 0);
		dayStart.set(Calendar.SECOND, 0);
		dayStart.set(Calendar.MILLISECOND, 0);
		int thisYear = dayStart.get(Calendar.YEAR);
		if (millis >= dayStart.getTimeInMillis()) {
			return diff / HOUR + "小时前";
		}
		dayStart.add(Calendar.DAY_OF_MONTH, -1);
		if (millis >= dayStart.getTimeInMillis()) {
			return "昨天 " + getStringTime(millis, "HH:mm");
		}
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		if (time.get(Calendar.YEAR) == thisYear) {
			return getStringTime(millis, "MM-dd HH:mm");
		}
		return getStringTime(millis, "yyyy-MM-dd");
	}

	/**
	 * How long ago, by amount only: 刚刚, then "N分钟前", "N小时前", "N天前", "N个月前" (30-day
	 * months) and "N年前" (365-day years). A time in the future also gives 刚刚.
	 */
	public static String getQuLiangTimeBefore(long millis) {
		long diff = System.currentTimeMillis() - millis;
		if (diff < MINUTE) {
			return "刚刚";
		}
		if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		}
		if (diff < DAY) {
			return diff / HOUR + "小时前";
		}
		if (diff < 30 * DAY) {
			return diff / DAY + "天前";
		}
		if (diff < 365 * DAY) {
			return diff / (30 * DAY) + "个月前";
		}
		return diff / (365 * DAY) + "年前";
	}

}
