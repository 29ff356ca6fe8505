package com.zaldatro.nms.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time texts as the database and the views use them ("yyyy-MM-dd HH:mm:ss"); the current time and
 * the parsing are those of TimeFormatter.
 */
public class TimeHelper {
	/** Period ids of the history views: 1 and 24 count hours, these two are a calendar day and month. */
	private static final int PERIOD_DAY = 101;
	private static final int PERIOD_MONTH = 201;

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentTime() {
		return TimeFormatter.getCurrentTime();
	}

	public static String getCurrentTime(String format) {
		return TimeFormatter.getCurrentTime(format);
	}

	/**
	 * Null when the text does not parse.
	 */
	public static Date toDate(String time) {
		return TimeFormatter.getTime(time);
	}

	/**
	 * Seconds as "HH:mm:ss", with the whole days in front ("3d 04:05:06") from one day on.
	 */
	public static String toDuration(long seconds) {
		// Example: 273906 seconds is 3 days plus 14706 seconds, giving "3d 04:05:06".
		long days = seconds / 86400;
		String time = TimeFormatter.getTime(seconds % 86400);
		return days > 0 ? days + "d " + time : time;
	}

	/**
	 * True when time parses with the pattern and formats back to the same text, so values such as
	 * month 13 or unpadded fields are refused.
	 */
	public static boolean isValidTime(String time, String pattern) {
		try {
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			return df.format(df.parse(time)).equals(time);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Begin of the count-th period back from now (count 1 is the newest): the last period hours, or the
	 * calendar day or month (PERIOD_DAY, PERIOD_MONTH).
	 */
	public static String getPeriodBegin(int period, int count) {
		Calendar c = Calendar.getInstance();
		if (period == PERIOD_DAY || period == PERIOD_MONTH) {
			// Milliseconds are left as they are; the text format drops them.
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			if (period == PERIOD_MONTH) {
				c.set(Calendar.DAY_OF_MONTH, 1);
				// Count 1 keeps the current day or month and each further count goes one back.
				// Count 3 for months gives 00:00:00 on the first day of the month two before the
				// current one.
				c.add(Calendar.MONTH, 1 - count);
			} else {
				c.add(Calendar.DAY_OF_MONTH, 1 - count);
			}
		} else {
			// Hour periods are not aligned to the clock: count 2 of period 24 is exactly 48 hours
			// before now.
			c.add(Calendar.HOUR_OF_DAY, -period * count);
		}
		return new SimpleDateFormat(FORMAT).format(c.getTime());
	}

	/**
	 * End (exclusive) of the period that starts at begin.
	 */
	public static String getPeriodEnd(int period, String begin) {
		Calendar c = Calendar.getInstance();
		// toDate gives null for text that does not parse, and setTime then throws
		// NullPointerException.
		c.setTime(toDate(begin));
		// A begin from getPeriodBegin sits on day 1 at midnight, so the end is the first day of
		// the next month.
		if (period == PERIOD_MONTH)
			c.add(Calendar.MONTH, 1);
		else if (period == PERIOD_DAY)
			c.add(Calendar.DAY_OF_MONTH, 1);
		else
			c.add(Calendar.HOUR_OF_DAY, period);
		return new SimpleDateFormat(FORMAT).format(c.getTime());
	}
}
