/*
 * Validates text typed into Swing forms. Each check returns true when the input is acceptable, and
 * otherwise shows an error dialog over the given component and returns false. Messages join a
 * localized Language string, the field label and the rejected text. Range checks call the plain
 * parse check first, so a malformed value shows only the parse error. The IP helpers instead
 * return the four parsed octets or null, and checkIpFormat stays silent when the component is
 * null, which isMatchACLIP relies on.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class InputChecker {
	/**
	 * Only zero length is rejected, so a blank-only string such as "  " passes; text must not be
	 * null because length() is called on it.
	 */
	public static boolean checkStringEmpty(Component component, String name, String text) {
		if (text.length() == 0) {
			// Colons are stripped so a label such as "Name:" reads "Name" in the dialog; the other
			// checks do the same.
			name = name.replace(":", "");
			String msg = String.format("%s\n%s", Language.Msg43, name);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}

		return true;
	}

	/**
	 * Length is counted in UTF-16 chars and the bound is inclusive: with maximum 8, "abcdefgh"
	 * passes and a ninth char fails.
	 */
	public static boolean checkStringMax(Component component, String name, String text, int maximum) {
		if (text.length() > maximum) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s",
				Language.getMessage(Language.Msg251, Integer.toString(maximum)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}

		return true;
	}
	public static boolean checkStringMin(Component component, String name, String text, int minimum) {
		if (text.length() < minimum) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s",
				Language.getMessage(Language.Msg271, Integer.toString(minimum)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}

		return true;
	}
	
	/**
	 * Requires an exact length, so both shorter and longer text fail with the same message.
	 */
	public static boolean checkStringLen(Component component, String name, String text, int length) {
		if (text.length() != length) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s",
				Language.getMessage(Language.Msg272, Integer.toString(length)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}

		return true;
	}

	public static boolean checkStringCharater(Component component, String name, String text) {
		// If the text holds several of these twelve characters, the one reported is the first in
		// this array, not the first in the text: "a,b c" reports space.
		char[] chars = new char[] { ' ', ',', '\'', '\\', '[', ']', '(', ')', '%', '@', '#', '?', };
		
		for (char c : chars) {
			if (text.contains(c + "")) {
				name = name.replace(":", "");
				// A space is shown as the word "space" because a literal blank would be invisible
				// in the message.
				String ch = ((c == ' ') ? "space" : c + "");
				String msg = String.format("%s\n%s: %s",
					Language.getMessage(Language.Msg252, ch + ""), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		
		return true;
	}

	// Every character of text must match the given regex
	public static boolean checkStringCharater(Component component, String name, String text, String regex) {
		// The pattern is compiled once and must match a whole one-character string, for example
		// "[A-Za-z0-9]"; empty text passes because the loop never runs.
		Pattern pattern = Pattern.compile(regex);
		char ch;
		
		for (int i = 0; i < text.length(); i++) {
			ch = text.charAt(i);
            if (!pattern.matcher(ch+"").matches()) {
				name = name.replace(":", "");
				String ch1 = ((ch == ' ') ? "space" : ch + "");
				String msg = String.format("%s\n%s: %s",
					Language.getMessage(Language.Msg252, ch1), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
            }
        }
		
		return true;
	}

	public static boolean checkStringAscii(Component component, String name, String text) {
		char ch;
		
		for (int i = 0; i < text.length(); i++) {
			ch = text.charAt(i);
			// Only printable ASCII 32 to 126 passes; tab, newline, DEL and any non-ASCII character
			// are reported.
			if (ch < 32 || ch > 126) {
				name = name.replace(":", "");
				String msg = String.format("%s\n%s: %s",
					Language.getMessage(Language.Msg250, ch + ""), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean checkNumber(Component component, String name, String number) {
		try {
			// parseInt accepts an optional sign but rejects surrounding blanks, decimals and
			// values outside int, such as "2147483648".
			Integer.parseInt(number);
			
			return true;
		}
		catch (Exception e) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, number);
			UIMessage.showErrorMsg(component, msg, e);
		}
		
		return false;
	}
	
	public static boolean checkNumberRange(Component component, String name, String number, int minimum, int maximum) {
		if (!checkNumber(component, name, number)) {
			return false;
		}
		
		// Parsing again cannot fail here because checkNumber has already parsed the same string.
		int num = Integer.parseInt(number);
		// Both bounds are inclusive.
		if (num >= minimum && num <= maximum) {
			return true;
		}
		
		name = name.replace(":", "");
		String msg = String.format("%s\n%s: %s",
			Language.getMessage(Language.Msg193, new String[] {
				Integer.toString(minimum),
				Integer.toString(maximum),
			}), name, number);
		
		UIMessage.showErrorMsg(component, msg);
		return false;
	}

	public static boolean checkNumberMax(Component component, String name, String number, int maximum) {
		if (!checkNumber(component, name, number)) {
			return false;
		}
		
		if (Integer.parseInt(number) > maximum) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s",
				Language.getMessage(Language.Msg197, Integer.toString(maximum)), name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}

	public static boolean checkNumberMin(Component component, String name, String number, int minimum) {
		// A null name is replaced by Language.Number for both the parse message and the minimum
		// message, so this check accepts a null label.
		if (!checkNumber(component, name == null ? Language.Number : name, number)) {
			return false;
		}
		
		if (Integer.parseInt(number) < minimum) {
			if (name == null) {
				name = Language.Number;
			}
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s",
				Language.getMessage(Language.Msg196, Integer.toString(minimum)), name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}
	
	public static boolean checkHexNumber(Component component, String name, String number) {
		try {
			// Every "0X" is removed after upper-casing, so "0x1f" becomes "1F" and parses as 31;
			// hex values above 7FFFFFFF fail because they exceed int.
			String number1 = number.toUpperCase().replace("0X", "");
			Integer.parseInt(number1, 16);
			
			return true;
		}
		catch (Exception e) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, number);
			UIMessage.showErrorMsg(component, msg);
		}
		
		return false;
	}
	
	public static boolean checkHexNumberRange(Component parentComponent, String name, String number,
			int minimum, int maximum) {
		if (!checkHexNumber(parentComponent, name, number)) {
			return false;
		}

		String number1 = number.toUpperCase().replace("0X", "");
		int num = Integer.parseInt(number1, 16);
		
		if (num >= minimum && num <= maximum) {
			return true;
		}
		
		name = name.replace(":", "");
		String msg = String.format("%s\n%s: %s",
			Language.getMessage(Language.Msg193, new String[] {
				String.format("0x%H", minimum),
				String.format("0x%H", maximum),
			}), name, number);
		
		UIMessage.showErrorMsg(parentComponent, msg);
		return false;
	}
	
	public static boolean checkServicePort(Component component, String name, String number) {
		// Ports 1 to 65535 inclusive; 0 is rejected.
		return checkNumberRange(component, name, number, 1, 65535);
	}
	
	/**
	 * The number is a heap size in megabytes.
	 */
	public static boolean checkMaxMemory(Component component, String name, String number) {
		if (!checkNumber(component, name, number)) {
			return false;
		}
		
		try {
			// Tests the size by starting the current runtime's java with equal -Xmx and -Xms and
			// -version; exit code 0 means a JVM could start with that heap.
			String[] cmd = new String[] {
				System.getProperty("java.home") + "/bin/java",
				"-Xmx" + number + "M",
				"-Xms" + number + "M",
				"-version",
			};
			
			Process process = Runtime.getRuntime().exec(cmd);
			// Blocks the calling thread until the child JVM exits.
			process.waitFor();
			if (process.exitValue() == 0) {
				return true;
			}
			
			String msg = String.format("%s\n%s: %s", Language.Msg242, name, number);
			UIMessage.showErrorMsg(component, msg);
			
			return false;
		}
		catch (Exception e) {
			// If the process cannot be started or the wait is interrupted, no dialog is shown and
			// the value is accepted.
			e.printStackTrace();
		}
		
		return true;
	}
	
	public static boolean checkIpAddress(Component component, String name, String address) {
		try {
			// Both IpHelper.isDigitAddress and InetAddress.getByName must succeed; the thrown
			// exception routes a helper rejection into the same Msg246 dialog.
			if (!IpHelper.isDigitAddress(address)) {
				throw new Exception();
			}
			
			InetAddress.getByName(address);
			return true;
		}
		catch (Exception e) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg246, name, address);
			UIMessage.showErrorMsg(component, msg);
		}
		
		return false;
	}
	
	public static boolean checkMacAddress(Component component, String name, String address) {
		// Colon and hyphen separators are both accepted, so "00:11:22:33:44:55" and
		// "00-11-22-33-44-55" each yield six groups before MacHelper.toBytes is tried.
		String[] elements = address.split("[:-]");
		
		if (elements.length != 6) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg259, name, address);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		if (MacHelper.toBytes(address) == null) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg259, name, address);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}
	
	public static boolean checkBitList(Component component, String name, String list) {
		// An empty list is accepted; a non-empty one fails when BitHelper.toBitArray yields no
		// entries.
		if (list.length() == 0) {
			return true;
		}
		
		if (BitHelper.toBitArray(list).length == 0) {
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, list);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}
	
	public static boolean checkBitListRange(Component component, String name, String list,
			int minimum, int maximum) {
		if (!checkBitList(component, name, list)) {
			return false;
		}
		
		// Every entry must lie within the inclusive bounds; the dialog echoes the whole list, not
		// the offending entry.
		for (Integer i : BitHelper.toBitArray(list)) {
			if (i < minimum || i > maximum) {
				name = name.replace(":", "");
				String msg = String.format("%s\n%s: %s",
					Language.getMessage(Language.Msg193, new String[] {
						Integer.toString(minimum),
						Integer.toString(maximum),
					}), name, list);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		
		return true;
	}

	public static int[] checkIpFormat(Component parentComponent, String ipAddress) {
		// With no label, a reported error uses Language.IPAddress.
		return checkIpFormat(parentComponent, null, ipAddress);
	}

	public static int[] checkIpFormat(Component parentComponent, String name, String ipAddress) {
		try {
			int dotCount = 0;
			int index = 0;
			String errMsg;
			
			ipAddress = ipAddress.trim();
			
			// Dots are counted separately because split drops trailing empty strings: "1.2.3.4."
			// splits into four parts but has four dots, so it is rejected here.
			while ((index = ipAddress.indexOf(".", index)) != -1) {
				index++;
				dotCount++;
				if (dotCount >= 4) {
					break;
				}
			}

			if (dotCount != 3) {
				// 192.168.1.1
				throw new Exception(Language.Msg190);
			}

			// "1..2.3" passes the dot count and splits into four parts, but its empty part fails
			// parseInt and reports Msg192.
			String[] digits = ipAddress.split("\\.");
			
			if (digits.length != 4) {
				throw new Exception(Language.Msg190);
			}

			int[] ipDigits = new int[4];
			for (int i = 0; i < digits.length; i++) {
				// Parts longer than three characters, such as "0001", are rejected before parsing.
				if (digits[i].length() > 3) {
					throw new Exception(Language.Msg191);
				}
				
				try {
					ipDigits[i] = Integer.parseInt(digits[i]);
				}
				catch (NumberFormatException e) {
					throw new Exception(Language.Msg192);
				}
				
				// Negative parts such as "-1" parse, so the lower bound is needed as well as the
				// upper one.
				if (ipDigits[i] < 0 || 255 < ipDigits[i]) {
					errMsg = Language.Msg191;
					throw new Exception(errMsg);
				}
			}

			return ipDigits;
		}
		catch (Exception e) {
			// With a null component the error is swallowed and null is returned; otherwise the
			// message starts with the exception text, one of Msg190, Msg191 or Msg192.
			if (parentComponent != null) {
				if (name == null) {
					name = Language.IPAddress;
				}
				String msg = new StringBuilder()
					.append(e.getMessage()).append("\n")
					.append(name).append(": ").append(ipAddress)
					.toString();
				
				UIMessage.showErrorMsg(parentComponent, msg, e);
			}
		}
		
		return null;
	}

	/**
	 * Accepts either a single address or a network in CIDR form, returning its octets or null
	 * after an error dialog.
	 */
	public static int[] checkACLIpFormat(Component parentComponent, String ipAddress) {
		if (!ipAddress.contains("/")) {
			try {
				// Without a slash the text is resolved first, so a host name is replaced by its
				// address, which may need a DNS lookup, before the octets are checked.
				ipAddress = InetAddress.getByName(ipAddress).getHostAddress();
			} catch (UnknownHostException e) {
				String msg = new StringBuilder()
					.append(Language.Msg221).append("\n")
					.append(Language.IPAddress).append(": ").append(ipAddress)
					.toString();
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

				// Only /8, /16 and /24 are allowed.
				if (netNum == 8 || netNum == 16 || netNum == 24) {
					int[] ip = checkIpFormat(parentComponent, null, spIP[0]);
					
					if (ip != null) {
						int sum = 0;
						
						for (int i = 3; i >= netNum / 8; i--) {
							sum += ip[i];
						}
						
						if (sum == 0) {
							return ip;
						}
					}
				}
			}
			catch (Exception e) {
			}
		}
		
		String msg = new StringBuilder()
			.append(Language.Msg221).append("\n")
			.append(Language.IPAddress).append(": ").append(ipAddress).toString();
		JOptionPane.showMessageDialog(parentComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
		
		return null;
	}
	
	public static boolean isMatchACLIP(String dbIP, String userIP) {
		if (dbIP.length() == 0) {
			return true;
		}
		
		if (!dbIP.contains("/")) {
			return dbIP.equals(userIP);
		}
		
		String[] spACL = dbIP.split("/");
		int netNum = Integer.parseInt(spACL[1]);
		// A null component keeps parse failures silent, so a malformed ACL or user address just
		// yields no match.
		int[] aclIP = checkIpFormat(null, spACL[0]);
		int[] uIP = checkIpFormat(null, userIP);
		
		if (aclIP == null || uIP == null) {
			return false;
		}
		
		for (int i = 0; i < netNum / 8; i++) {
			if (aclIP[i] != uIP[i]) {
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean checkTime(Component component, String name, String time) {
		// The default format is "yyyy-MM-dd HH:mm:ss"; unlike the other checks, the label keeps
		// any colon.
		if (!TimeHelper.isValidTime(time, "yyyy-MM-dd HH:mm:ss")) {
			String msg = String.format("%s\n%s: %s", Language.Msg195, name, time);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}

	public static boolean checkTime(Component component, String name, String time, String format) {
		if (!TimeHelper.isValidTime(time, format)) {
			String msg = String.format("%s\n%s: %s", Language.Msg195, name, time);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks three things in order: the file exists, it is a regular file, and it can be decoded
	 * as an image.
	 */
	public static boolean checkImageFormat(Component parentComponent, File file) {
		if (!file.exists()) {
			String msg = Language.getMessage(Language.Msg41, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		if (!file.isFile()) {
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		BufferedImage image = null;
		try {
		// ImageIO.read returns null when no installed reader recognizes the file, and an
		// IOException leaves image null as well, so both report Msg202.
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
