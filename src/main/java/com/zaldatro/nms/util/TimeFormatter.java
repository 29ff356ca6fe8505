package com.zaldatro.nms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Static helpers for current time text, parsing and durations; the text pattern used throughout is
 * yyyy-MM-dd HH:mm:ss.
 */
public class TimeFormatter {

	/**
	 * get the time format according to 'yyyy-MM-dd HH:mm:ss'
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		int year;
		int month;
		int date;
		int hour;
		int min;
		int sec;
		String dateStr;

		year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reads 0 and is shown as 1.
		month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		date = Calendar.getInstance().get(Calendar.DATE);
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		min = Calendar.getInstance().get(Calendar.MINUTE);
		sec = Calendar.getInstance().get(Calendar.SECOND);

		// Each field below 10 gets a leading zero, e.g. month 3 becomes "03", to match yyyy-MM-dd
		// HH:mm:ss.
		dateStr = year + "-";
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
		// A pattern SimpleDateFormat cannot read throws IllegalArgumentException.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(new Date());
	}

	public static Date getCurrentDateTime() {
		return Calendar.getInstance().getTime();
	}

	/**
	 * 
	 * @param timeString
	 * @return the parsed date, or null if it cannot be parsed
	 */
	public static Date getTime(String timeString) {
		try {
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTime(long seconds) {
		long sec = seconds % 60;
		long min = (seconds / 60) % 60;
		// Hours are not wrapped at 24: 3725 s gives "01:02:05" and 90000 s gives "25:00:00".
		long hr = (seconds / 3600);
		return String.format("%02d:%02d:%02d", hr, min, sec);
	}

	/**
	 * Determines whether or not the specific year is a leap year
	 * 
	 * @param year
	 *            the specific year
	 * @return <code>true<code> if it is a leap year, otherwise <code>false<code>
	 */
	public static boolean isLeapYear(int year) {
		// Obtain the system default Gregorian Calendar
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
				.getInstance();
		return calendar.isLeapYear(year);
	}

	public static int getLeapMonthDays(int year) {
		// The number of days in February of the given year: 29 in a leap year, else 28.
		GregorianCalendar calendar = new GregorianCalendar(year, Calendar.FEBRUARY, 1);
		return calendar.getActualMaximum(Calendar.DATE);
	}
	
	
	public static boolean checkTime(String time){
		//Set the time format
		String pattern = "yyyy-MM-dd HH:mm:ss";
		//Validate time
		String newTime = null;
		try{
			Date date = new SimpleDateFormat(pattern).parse(time);
			newTime = new SimpleDateFormat(pattern).format(date);
		}catch(Exception e){
			return false;
		}
		// The round trip rejects text that parses only leniently or without padding: day 30 of
		// February rolls into March, and "1" for a month comes back as "01", so neither matches.
		return newTime.equals(time);
	}
}
