/*
 * Validates text typed into Swing fields. Each check returns its result and, on failure, shows an
 * error dialog through UIMessage that combines a Language message, a field label and the rejected
 * value, so callers only test the return value. Overloads without a label use a default such as
 * Language.IPAddress, Language.Name or Language.Number. The range, max and min checks run
 * checkNumberFormat first, so a non-number gets the format message rather than a bound message.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

public class InputChecker {
	/**
	 * @param ipAddress
	 * @return An integer array which contains 4 digits, 1st element is highest digit
	 *         of an IP address.
	 *         If there is an error return null and prompt user a message.
	 */
	public static int[] checkIpFormat(Component parentComponent, String ipAddress) {
		return checkIpFormat(parentComponent, null, ipAddress);
	}

	public static int[] checkIpFormat(Component parentComponent, String name, String ipAddress) {
		try {
			ipAddress = ipAddress.trim();
			// Check dot delimiters
			int count = 0;
			int index = 0;
			// Counting stops at four dots, because any count other than three is already rejected.
			while ((index = ipAddress.indexOf(".", index)) != -1) {
				index++;
				count++;
				if (count >= 4)
					break;
			}
			if (count != 3)
				throw new Exception(Language.Msg190);

			// split drops trailing empty strings, so "1.2.3." has three dots but only three parts
			// and fails here.
			String[] digits = ipAddress.split("\\.");
			if (digits.length != 4)
				throw new Exception(Language.Msg190);

			// Check if the digit is integer between 0~255
			int[] ipDigits = new int[4];
			for (int i = 0; i < digits.length; i++) {
				if (digits[i].length() > 3)
					throw new Exception(Language.Msg191);
				try {
					ipDigits[i] = Integer.parseInt(digits[i]);
				} catch (NumberFormatException e) {
					throw new Exception(Language.Msg192);
				}

				if (ipDigits[i] < 0 || 255 < ipDigits[i]) {
					String errMsg = Language.Msg191;
					throw new Exception(errMsg);
				}
			}
			return ipDigits;
		} catch (Exception e) {
			// Each thrown message becomes the first line of the dialog, followed by the label and
			// the trimmed input.
			if (name == null)
				name = Language.IPAddress;
			String msg = e.getMessage() + "\n" + name + ": " + ipAddress;
			UIMessage.showErrorMsg(parentComponent, msg, e);
		}
		return null;
	}

	public static boolean checkNameFormat(Component parentComponent, String value, int len) {
		return checkNameFormat(parentComponent, null, value, len);
	}

	public static boolean checkNameFormat(Component parentComponent, String name, String value, int len) {
		// A len of -1 selects the default limit of 16 characters; any other value is used as
		// given.
		int lenMax = (len == -1) ? 16 : len;
		if (value.length() > lenMax) {
			if (name == null)
				name = Language.Name;
			String msg = Language.getMessage(Language.Msg194, lenMax + "") + "\n" +
				name + ": " +
				value;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}

	/**
	 * Check if the text length is <=32 for name fields.
	 */
	public static boolean checkNameLength32(Component parentComponent, String name, String text) {
		if (text.length() > 32) {
			// Colons are removed so that a label such as "Name:" does not print as "Name:: value".
			name = name.replace(":", "");
			String msg = Language.Msg208 + "\n" +
				name + ": " +
				text;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}

	public static boolean checkNumberFormat(Component parentComponent, String number) {
		return checkNumberFormat(parentComponent, null, number);
	}

	public static boolean checkNumberFormat(Component parentComponent, String name, String number) {
		try {
			// parseInt accepts a leading sign but rejects spaces, decimals, null and values
			// outside the int range such as "2147483648".
			Integer.parseInt(number);
			return true;
		} catch (Exception e) {
			if (name == null)
				name = Language.Number;
			String msg = Language.Msg192 + "\n" +
				name + ": " +
				number;
			UIMessage.showErrorMsg(parentComponent, msg, e);
		}
		return false;
	}

	public static boolean checkNumberRange(Component parentComponent, String number, int minimum, int maximum) {
		return checkNumberRange(parentComponent, null, number, minimum, maximum);
	}

	public static boolean checkNumberRange(Component parentComponent, String name, String number, int minimum, int maximum) {
		if (checkNumberFormat(parentComponent, name, number) == false) {
			return false;
		}

		int num = Integer.parseInt(number);
		// Both bounds are inclusive.
		if (num >= minimum && num <= maximum)
			return true;

		if (name == null)
			name = Language.Number;
		String msg = Language.getMessage(Language.Msg193, new String[] {
			minimum + "", maximum + ""
		}) +
			"\n" + name +
			": " + number;
		UIMessage.showErrorMsg(parentComponent, msg);
		return false;
	}

	public static boolean checkNumberMax(Component parentComponent, String name, String number, int maximum) {
		if (checkNumberFormat(parentComponent, name, number) == false) {
			return false;
		}

		if (Integer.parseInt(number) > maximum) {
			if (name == null)
				name = Language.Number;
			String msg = Language.getMessage(Language.Msg197, maximum + "") + "\n" +
				name + ": " +
				number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}

	public static boolean checkNumberMin(Component parentComponent, String name, String number, int minimum) {
		if (checkNumberFormat(parentComponent, name, number) == false) {
			return false;
		}

		if (Integer.parseInt(number) < minimum) {
			if (name == null)
				name = Language.Number;
			String msg = Language.getMessage(Language.Msg196, minimum + "") + "\n" +
				name + ": " +
				number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}

	public static boolean checkNumberServicePort(Component parentComponent, String number) {
		return checkNumberServicePort(parentComponent, null, number);
	}

	public static boolean checkNumberServicePort(Component parentComponent, String name, String number) {
		// Example: "0" and "65536" are rejected, while "1" and "65535" pass.
		return checkNumberRange(parentComponent, name, number, 1, 65535);
	}

	public static boolean checkTimeFormat(Component parentComponent, String time) {
		return checkTimeFormat(parentComponent, null, time);
	}

	public static boolean checkTimeFormat(Component parentComponent, String name, String time) {
		String timePattern = "yyyy-MM-dd HH:mm:ss";
		try {
			// Only digits, '-', ':' and spaces are allowed, up to the 19 characters of the
			// pattern; parsing then checks the layout. SimpleDateFormat is lenient by default, so
			// a field value that is too large rolls over instead of failing.
			if (time.length() > timePattern.length())
				throw new Exception();
			for (int i = 0; i < time.length(); i++) {
				char c = time.charAt(i);
				if (!(c == '-' || c == ':' || c == ' ' || ('0' <= c && c <= '9'))) {
					throw new Exception();
				}
			}
			SimpleDateFormat format = new SimpleDateFormat(timePattern);
			// Parse to check the layout against the pattern
			format.parse(time);
			return true;
		} catch (Exception e) {
			String msg = Language.Msg195 + "\n" +
				Language.Time2 + ": " +
				time;
			UIMessage.showErrorMsg(parentComponent, msg, e);
		}
		return false;
	}

	public static boolean checkEmptyInput(Component parentComponent, String name, String value) {
		// Only an empty string is rejected, so input made only of spaces passes.
		if (value.length() == 0) {
			String msg = Language.Msg43 + "\n" +
				name;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}

	/**
	 * Checks run in order: the file exists, it is a regular file, and ImageIO can decode it.
	 * ImageIO.read returns null when no installed reader knows the format, and a read error is
	 * printed and handled the same way, giving the same Msg202 dialog as a non-file.
	 */
	public static boolean checkImageFormat(Component parentComponent, File file) {
		if (file.exists() == false) {
			String msg = Language.getMessage(Language.Msg41, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}

		if (file.isFile() == false) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}

		BufferedImage image = null;
		try {
			image = ImageIO.read(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (image == null) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
}
