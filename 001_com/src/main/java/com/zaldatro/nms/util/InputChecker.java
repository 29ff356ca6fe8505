/*
 * Validates text typed into Swing forms: IPv4 addresses, ACL network entries, name and text
 * lengths, integers and their ranges, timestamps, empty fields and image files. Each check returns
 * a parsed value or a boolean and, on failure, shows a localized error dialog built from a
 * Language message plus the field label and the rejected value. Overloads without a label pass
 * null, and the full method substitutes a default label such as Language.Number. The range, min
 * and max checks run checkNumberFormat first, so their own Integer.parseInt call cannot throw.
 * isMatchACLIP reuses checkIpFormat with a null component, so it never shows a dialog.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class InputChecker {
	
	public static int[] checkIpFormat(Component parentComponent, String ipAddress){
		return checkIpFormat(parentComponent, null, ipAddress);
	}
	
	public static int[] checkACLIpFormat(Component parentComponent, String ipAddress) {
		if (!ipAddress.contains("/")) {
			try {
				ipAddress = InetAddress.getByName(ipAddress).getHostAddress();
			} catch (UnknownHostException e) {
				String msg = Language.Msg221 + "\n" + Language.IPAddress + ": " + ipAddress;
				JOptionPane.showMessageDialog(parentComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				return null;
			}
			return checkIpFormat(parentComponent, null, ipAddress);
		}
		String[] spIP = ipAddress.split("/");
		
		if (spIP.length == 2) {
			int netNum = 0;
			try {
				netNum = Integer.parseInt(spIP[1]);
				if (netNum == 8 || netNum == 16 || netNum == 24) {
					int[] ip = checkIpFormat(parentComponent, null, spIP[0]);
					if (ip != null) {
						int sum = 0;
						
						// Starts at the last octet and stops at index netNum/8, so only the host
						// part is summed: /24 checks octet 3 alone, /8 checks octets 1 to 3.
						for (int i = 3; i >= netNum / 8; i--) {
							sum += ip[i];
						}
						if (sum == 0) return ip;
					} 
				}
			} catch (Exception e) {
			}
		}
		String msg = Language.Msg221 + "\n" + Language.IPAddress + ": " + ipAddress;
		JOptionPane.showMessageDialog(parentComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
		return null;
	}


	/**
	 * Returns the four octets as ints, or null after an optional dialog; a null parentComponent
	 * suppresses the dialog. Each rule throws an Exception whose message becomes the first line of
	 * the dialog. Pieces may be at most three characters and must parse to 0..255.
	 */
	public static int[] checkIpFormat(Component parentComponent, String name, String ipAddress) {
		try{
			ipAddress = ipAddress.trim();
			int dotCount = 0;
			int index = 0;
			while ((index = ipAddress.indexOf(".", index)) != -1) {
				index++;
				dotCount++;
				if (dotCount >= 4) {
					break;
				}
			}
			// The dot count is needed as well as the split length because split drops trailing
			// empty strings: "1.2.3.4." has four dots but splits into four pieces. "1..2.3" passes
			// both counts and then fails parsing on its empty piece.
			if (dotCount != 3) throw new Exception(Language.Msg190);
			
			String[] digits = ipAddress.split("\\.");
			if (digits.length != 4) throw new Exception(Language.Msg190);
			
			int[] ipDigits = new int[4];
			for (int i = 0; i < digits.length; i++) {
				if (digits[i].length() > 3) throw new Exception(Language.Msg191);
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
			if (parentComponent != null) {
				if (name == null) {
					name = Language.IPAddress;
				}
				String msg = e.getMessage() + "\n" + name  + ": " + ipAddress;
				UIMessage.showErrorMsg(parentComponent, msg, e);
			}
			return null;
		}
	}
	
	public static boolean isMatchACLIP(String dbIP, String userIP) {
		if (dbIP.length() == 0) return true;
		if (!dbIP.contains("/")) return dbIP.equals(userIP);
		
		String[] spACL = dbIP.split("/");
		int netNum = Integer.parseInt(spACL[1]);
		
		int[] aclIP = checkIpFormat(null, null, spACL[0]);
		int[] uIP = checkIpFormat(null, null, userIP);
		if (aclIP == null || uIP == null) return false;
		
		for (int i = 0; i < netNum / 8; i++) {
			if (aclIP[i] != uIP[i]) return false;
		}
		return true;
	}
	
	public static boolean checkNameFormat(Component parentComponent, String value, int len) {
		return checkNameFormat(parentComponent, null, value, len);
	}

	/**
	 * A len of -1 selects the default limit of 16; any other value, including 0, is used as the
	 * limit itself. Length is counted in Java chars.
	 */
	public static boolean checkNameFormat(Component parentComponent, String name, String value, int len) {
		int lenMax = 16;
		if (len == -1) {
			lenMax = 16;
		} else {
			lenMax = len; 
		}
		
		if (value.length() > lenMax) {
			if (name == null) {
				name = Language.Name;
			}
			String msg = Language.getMessage(Language.Msg194, "" + lenMax) + "\n" + name  + ": " + value;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkNameLength32(Component parentComponent, String name, String text) {
		return checkTextLengthN(parentComponent, name, text, 32);
	}
	
	/**
	 * The label must not be null, because its colons are stripped with replace: "Name:" is shown
	 * as "Name".
	 */
	public static boolean checkTextLengthN(Component parentComponent, String name, String text, int maxLen) {
		if (text.length() > maxLen) {
			name = name.replace(":", "");
			
			String msg = Language.getMessage(Language.Msg230, "" + maxLen) + "\n" + name  + ": " + text;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkNumberFormat(Component parentComponent, String number) {
		return checkNumberFormat(parentComponent, null, number);
	}
	
	/**
	 * Accepts whatever Integer.parseInt accepts, so a leading sign passes, while null, blank text
	 * and values outside the int range fail.
	 */
	public static boolean checkNumberFormat(Component parentComponent, String name, String number) {
		try{
			Integer.parseInt(number);
		} catch (Exception e) {
			if (name == null) {
				name = Language.Number;
			}
			String msg = Language.Msg192 + "\n" + name  + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			return false;	
		}	
		return true;
	}
	
	public static boolean checkNumberRange(Component parentComponent, String number, int minimum, int maximum) {
		return checkNumberRange(parentComponent, null, number, minimum, maximum);
	}
	
	/**
	 * Both bounds are inclusive. A non-integer shows only the format dialog from
	 * checkNumberFormat, not the range dialog.
	 */
	public static boolean checkNumberRange(Component parentComponent, String name, String number, int minimum, int maximum) {
		if (!checkNumberFormat(parentComponent, name, number)) return false;
		int num = Integer.parseInt(number);

		if (num < minimum || maximum < num ) {
			if (name == null) {
				name = Language.Number;
			}
			String msg = Language.getMessage(Language.Msg193, new String[]{minimum + "", maximum + ""}) + "\n" + name  + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;			
		}
		return true;
	}
	
	public static boolean checkNumberMax(Component parentComponent, String name, String number, int maximum) {
		if (!checkNumberFormat(parentComponent, name, number)) return false;
		int num = Integer.parseInt(number);

		if (num > maximum) {
			if (name == null) {
				name = Language.Number;
			}
			String msg = Language.getMessage(Language.Msg197, maximum + "") + "\n" + name  + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;			
		}
		return true;
	}
	
	public static boolean checkNumberMin(Component parentComponent, String name, String number, int minimum) {
		if (!checkNumberFormat(parentComponent, name, number)) return false;
		int num = Integer.parseInt(number);

		if (num < minimum) {
			if (name == null) {
				name = Language.Number;
			}
			String msg = Language.getMessage(Language.Msg196, minimum + "") + "\n" + name  + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;			
		}
		return true;
	}
	
	public static boolean checkNumberServicePort(Component parentComponent, String number) {
		return checkNumberServicePort(parentComponent, null, number);
	}
	
	public static boolean checkNumberServicePort(Component parentComponent, String name, String number) {
		return checkNumberRange(parentComponent, name, number, 1, 65535);
	}
	
	public static boolean checkTimeFormat(Component parentComponent, String time) {
		return checkTimeFormat(parentComponent, null, time);
	}
	
	/**
	 * Runs two stages: a cheap filter that rejects text longer than the 19-character pattern or
	 * containing anything besides digits, '-', ':' and space, then a full SimpleDateFormat parse.
	 * That formatter is lenient by default, so out-of-range fields such as month 13 roll over
	 * instead of failing.
	 */
	public static boolean checkTimeFormat(Component parentComponent, String name, String time) {
		String timePattern = "yyyy-MM-dd HH:mm:ss";
		try {
			if (time.length() > timePattern.length()) {
				throw new Exception();
			}
			for(int i = 0; i < time.length(); i++) {
				char c = time.charAt(i);
				if (c != '-' && c != ':' && c != ' ' && (c < '0' || c > '9')) {
					throw new Exception();
				}
			}
			SimpleDateFormat format = new SimpleDateFormat(timePattern);
			format.parse(time);
		} catch (Exception e) {
			String msg = Language.Msg195 + "\n" + Language.Time2  + ": " + time;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			return false;
		}
		return true;
	}
	
	/**
	 * Only the zero-length string fails; text made only of spaces passes.
	 */
	public static boolean checkEmptyInput(Component parentComponent, String name, String value){
		if (value.length() == 0) {
			String msg = Language.Msg43 + "\n" + name;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Checks existence, then that the path is a regular file, then that ImageIO can decode it.
	 * ImageIO.read returns null when no installed reader recognizes the format. An IOException is
	 * printed and leaves image null, so it gets the same dialog as an unknown format.
	 */
	public static boolean checkImageFormat(Component parentComponent, File file){
		if (!file.exists()) {
			String msg = Language.getMessage(Language.Msg41, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		if (file.isFile() == false) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		// Check File Type.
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
