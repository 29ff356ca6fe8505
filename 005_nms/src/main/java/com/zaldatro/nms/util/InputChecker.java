/*
 * Static input validators for dialog fields. On bad input each one shows an error dialog owned by
 * the given component and returns false, or null for IP addresses, so callers only need to test
 * the result. The message pairs a reason with a field label and the offending value, and when the
 * label is null it falls back to a default label such as IP address, name or number. Most range
 * checks run checkNumberFormat first, so their later parseInt calls get only text that already
 * parsed.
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
	 * @param ipAddress IP address string to check
	 * @return if OK return IP string segments array, otherwise return null
	 */
	public static int[] checkIpFormat(Component parentComponent, String ipAddress) {
		return checkIpFormat(parentComponent, null, ipAddress);
	}
	
	/**
	 * @param ipAddress IP address string to check
	 * @return if OK return IP string segments array, otherwise return null
	 */
	public static int[] checkIpFormat(Component parentComponent, String name, String ipAddress) {
		try {
			ipAddress = ipAddress.trim();
			
			//check the count of "."
			int dotCount = 0;
			// Counts dots and stops once it reaches four, so only exactly three dots passes the
			// check below.
			for(int index = 0; (index = ipAddress.indexOf(".", index)) != -1; index++) {
				dotCount++;
				if(dotCount >= 4) break;
			}
			if(dotCount != 3) {
				throw new Exception(Language.Msg190);
			}
			
			//check the format
			String[] digits = ipAddress.split("\\.");
			if(digits.length != 4) {
				throw new Exception(Language.Msg190);
			}
			
			int[] ipDigits = new int[4];
			for(int i = 0; i < digits.length; i++) {
				// More than three characters is rejected before parsing, so a value like "0001"
				// fails even though it parses to 1.
				if(digits[i].length() > 3) {
					throw new Exception(Language.Msg191);
				}
				
				try{
					ipDigits[i] = Integer.parseInt(digits[i]);
				}
				catch(NumberFormatException e) {
					throw new Exception(Language.Msg192);
				}
				
				//check range
				if(ipDigits[i] < 0  || 255 < ipDigits[i]) {
					String errMsg = Language.Msg191;
					throw new Exception(errMsg);
				}
			}
			
			return ipDigits;
		} catch (Exception e) {
			if(name == null) name = Language.IPAddress;
			String msg = e.getMessage() +"\n" + name + ": " + ipAddress;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			return null;
		}
	}

	public static boolean checkNameFormat(Component parentComponent, String value) {
		return checkNameFormat(parentComponent, null, value);
	}
	
	/**
	 * @param value string to check
	 * @return true: Yes
	 * @return false: No
	 */
	public static boolean checkNameFormat(Component parentComponent, String name, String value) {
		// Values longer than 16 characters are rejected. The value must not be null, since no
		// exception is caught here.
		if(value.length() > 16) {
			if(name == null) name = Language.Name;
			String msg = Language.Msg194 +"\n" + name + ": " + value;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		return true;
	}
	
	public static boolean checkNameLength32(Component parentComponent, String name, String text) {
		if(text.length() > 32) {
			// The label must not be null. Colons are removed so "Name:" shows as "Name" before the
			// ": " added below. Texts up to 32 characters pass.
			name = name.replace(":", "");
			String msg = Language.Msg208 + "\n" + name + ": " + text;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		return true;
	}

	public static boolean checkNumberFormat(Component parentComponent, String number) {
		return checkNumberFormat(parentComponent, null, number);
	}
	
	/**
	 * @return true: Yes
	 * @return false: No
	 */
	public static boolean checkNumberFormat(Component parentComponent, String name, String number) {
		try {
			// Accepts only text that Integer.parseInt can read. Null, empty text, decimals and
			// values outside the int range, such as "2147483648", all fail.
			Integer.parseInt(number);
		} catch (Exception e) {
			if(name == null) name = Language.Number;
			String msg = Language.Msg192 +"\n" + name + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			return false;
		}
		return true;
	}
	
	public static boolean checkNumberRange(Component parentComponent, String number, int minimum, int maximum) {
		return checkNumberRange(parentComponent, null, number, minimum, maximum);		
	}

	public static boolean checkNumberRange(Component parentComponent, String name, String number, int minimum, int maximum) {
		if(!checkNumberFormat(parentComponent, name, number)){
			return false;
		}
		
		int num = Integer.parseInt(number);
		// Both bounds are inclusive. For example, with 1 to 65535 a port of "0" or "65536" is
		// rejected, while "1" passes.
		if(num < minimum || num > maximum){
			if(name == null) name = Language.Number;
			String msg = Language.getMessage(Language.Msg193, new String[]{minimum + "", maximum + ""}) +"\n" + name + ": " + number;			
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
	
	/**
	 * @param number number string
	 * @param maximum the max number allowed
	 * @return true: Yes
	 * @return false: No
	 */
	public static boolean checkNumberMax(Component parentComponent, String name, String number, int maximum){
		if(!checkNumberFormat(parentComponent, name, number)){
			return false;
		}
		
		// Equal to the maximum passes; only larger values are rejected.
		if(Integer.parseInt(number) > maximum){
			if(name == null) name = Language.Number;
			String msg = Language.getMessage(Language.Msg197, maximum + "") +"\n" + name + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}	
	
	/**
	 * @param number number string 
	 * @param minimum the min number allowed
	 * @return true: Yes
	 * @return false: No
	 */
	public static boolean checkNumberMin(Component parentComponent, String name, String number, int minimum){
		if(!checkNumberFormat(parentComponent, name, number)) {
			return false;
		}
		
		// Equal to the minimum passes; only smaller values are rejected.
		if(Integer.parseInt(number) < minimum) {
			if(name == null) name = Language.Number;
			String msg = Language.getMessage(Language.Msg196, minimum + "") + "\n" + name + ": " + number;
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkNumberServicePort(Component parentComponent, String number) {
		return checkNumberServicePort(parentComponent, null, number);
	}
	
	public static boolean checkNumberServicePort(Component parentComponent, String name, String number){
		return checkNumberRange(parentComponent, name, number, 1, 65535);
	}

	public static boolean checkTimeFormat(Component parentComponent, String name, String time) {
		String timePattern = "yyyy-MM-dd HH:mm:ss";

		try {
			// Input longer than the 19-character pattern is rejected before parsing. The character
			// loop then allows only digits, '-', ':' and space.
			if(time.length() > timePattern.length()) throw new Exception();
			
			for(int i = 0; i < time.length(); i++) {
				char c = time.charAt(i);
				if(c != '-' && c != ':' && c != ' ' && !(c >= '0' && c <= '9')) throw new Exception(); 
			}
			
			SimpleDateFormat format = new SimpleDateFormat(timePattern);
			// All fields of the pattern must be present, so a date alone, such as "2020-01-01",
			// throws ParseException and is reported as a bad time.
			format.parse(time);
		} catch (Exception e) {
			String msg = Language.Msg195 +"\n"+ Language.Time2 +": "+ time;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			
			return false;
		}
		
		return true;
	}
	
	public static boolean checkTimeFormat(Component parentComponent, String time) {
		return checkTimeFormat(parentComponent, null, time);
	}
	
	public static boolean checkEmptyInput(Component parentComponent, String name, String value) {		
		// Only a zero-length value counts as empty; whitespace alone passes.
		if(value.length() == 0) {
			String msg = Language.Msg43 + "\n" + name;			
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		return true;
	}
	
	public static boolean checkImageFormat(Component parentComponent, File file) {
		if(!file.exists()) {
			String msg = Language.getMessage(Language.Msg41, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		// Directories and other entries that exist but are not regular files are rejected with the
		// same message as undecodable images.
		if(!file.isFile()) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		BufferedImage image = null;
		try {
			// ImageIO.read returns null when no installed reader can decode the file. A read error
			// is printed and leaves image null, so both cases fail below.
			image = ImageIO.read(file);
		} catch (IOException ignore) {
			ignore.printStackTrace();
		}
		if(image == null) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		return true;
	}
}
