/*
 * Formats and parses wall-clock times, mostly as "yyyy-MM-dd HH:mm:ss", turns a second count into
 * an hours:minutes:seconds span, checks leap years, and validates time strings by parsing and
 * re-formatting them; every method is static and builds its own Calendar or SimpleDateFormat.
 */
package com.zaldatro.nms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeFormatter {
	public static String getCurrentTime() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int min = Calendar.getInstance().get(Calendar.MINUTE);
		int sec = Calendar.getInstance().get(Calendar.SECOND);

		String dateStr = year + "-";
		// Fields below 10 get a leading zero, so month 3 prints as "03".
		if (month < 10)
			dateStr += "0";
		dateStr += month + "-";
		if (date < 10)
			dateStr += "0";
		dateStr += date + " ";
		if (hour < 10)
			dateStr += "0";
		dateStr += hour + ":";
		if (min < 10)
			dateStr += "0";
		dateStr += min + ":";
		if (sec < 10)
			dateStr += "0";
		dateStr += sec;
		return dateStr;
	}

	public static String getCurrentTime(String format) {
		return (new SimpleDateFormat(format)).format(new Date());
	}

	public static Date getCurrentDateTime() {
		return Calendar.getInstance().getTime();
	}

	public static Date getTime(String timeString) {
		// Parsing is lenient by default, so out-of-range fields roll over instead of failing; on
		// ParseException null is returned.
		try {
			return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTime(long seconds) {
		// Hours do not wrap at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
		long sec = seconds % 60;
		long min = seconds / 60 % 60;
		long hr = seconds / 3600;
		return String.format("%02d:%02d:%02d", hr, min, sec);
	}

	public static boolean isLeapYear(int year) {
		GregorianCalendar gCalendar = (GregorianCalendar) Calendar
				.getInstance();
		return gCalendar.isLeapYear(year);
	}

	public static int getLeapMonthDays(int year) {
		// Month index 1 is February, so this is 29 for a leap year and 28 otherwise.
		GregorianCalendar gCalendar = new GregorianCalendar(year, 1, 1);
		return gCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 判断时间格式 格式必须为“年-月-日 小时:分钟:秒”，严格判断日期闰年问题
	 */
	public static boolean checkTime(String time) {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		String newTime = null;
		try {
			Date date = (new SimpleDateFormat(pattern)).parse(time);
			newTime = (new SimpleDateFormat(pattern)).format(date);
		} catch (Exception e) {
			return false;
		}
		// Lenient parsing turns a 29 February of a non-leap year into 1 March, so the re-formatted
		// text differs and false is returned; unpadded fields fail the same way.
		return newTime.equals(time);
	}

	public static boolean isValidTime(String time, String pattern) {
		try {
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			if (df.format(df.parse(time)).equals(time))
				return true;
		} catch (Exception e) {

		}
		return false;
	}
}
