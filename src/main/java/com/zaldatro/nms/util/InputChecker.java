/*
 * Validates values typed into the Swing screens. Each check returns true when the text passes;
 * otherwise it shows one error dialog on the given component and returns false. Messages combine a
 * Language text, the field label with its colons removed and usually the rejected value. Range
 * checks first call the plain parse check and return early when it fails, so the user sees only
 * one dialog. The IP format helpers return the parsed octets instead of a boolean, and
 * isMatchACLIP compares an address against a stored ACL entry without showing any dialog.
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
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class InputChecker {
	
	public static boolean checkStringEmpty(Component component, String name, String text){
		// Only zero length fails, so a text of spaces passes. The text must not be null.
		if(text.length() == 0){
			// A label such as "Name:" appears as "Name" in the message.
			name = name.replace(":", "");
			String msg = String.format("%s\n%s", Language.Msg43, name);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkStringMax(Component component, String name, String text, int maximum){
		// Length is counted in Java chars, so a 17-char text fails a maximum of 16.
		if(text.length() > maximum){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg251, String.valueOf(maximum)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}

	public static boolean checkStringMin(Component component, String name, String text, int minimum){
		if(text.length() < minimum){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg271, String.valueOf(minimum)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkStringLen(Component component, String name, String text, int length){
		// Exact-length check: both shorter and longer text fail.
		if(text.length() != length){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg272, String.valueOf(length)), name, text);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkStringCharater(Component component, String name, String text){
		// The forbidden characters are tried in this listed order, and the first one found is
		// reported, not the first one in the text. For example, "a,b c" reports the space.
		char[] chars = new char[]{' ', ',', '\'', '\\', '[', ']', '(', ')', '%', '@', '#', '?'};
		for(char c : chars){
			if(text.contains(String.valueOf(c))){
				name = name.replace(":", "");
				// A space would not be visible in the dialog, so it is spelled out as a word.
				String ch = c == ' ' ? "space" : String.valueOf(c);
				String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg252, String.valueOf(ch)), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}	
		}
		return true;
	}
	
	/**
	 * The regex is matched against each single character, so it must describe one char, for
	 * example "[A-Za-z0-9_]". The first character that fails is reported.
	 */
	public static boolean checkStringCharater(Component component, String name, String text, String regex){
		Pattern pattern = Pattern.compile(regex);
		for(int i = 0; i < text.length(); i += 1){
			char ch = text.charAt(i);
			boolean isMatch = pattern.matcher(String.valueOf(ch)).matches();
			if(!isMatch){
				name = name.replace(":", "");
				String display = ch == ' ' ? "space" : String.valueOf(ch);
				String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg252, display), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		return true;
	}
	
	public static boolean checkStringAscii(Component component, String name, String text){
		for(int i = 0; i < text.length(); i += 1){
			char ch = text.charAt(i);
			// Allows only printable ASCII 32..126, so tab, newline and every non-ASCII char fail.
			if(ch < 32 || ch > 126){
				name = name.replace(":", "");
				String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg250, String.valueOf(ch)), name, text);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		return true;
	}
	
	public static boolean checkNumber(Component component, String name, String number){
		try{
			// Accepts whatever Integer.parseInt takes: an optional sign and decimal digits within
			// int range. "1.5", " 7" and "3000000000" all fail, and the exception is passed on to
			// the dialog.
			Integer.parseInt(number);
			return true;
		}catch(Exception e){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, number);
			UIMessage.showErrorMsg(component, msg, e);
			return false;
		}
	}

	public static boolean checkNumberRange(Component component, String name, String number, int minimum, int maximum){
		// The parse failure has already shown its own dialog, so this returns without showing a
		// second one.
		if(!checkNumber(component, name, number)){
			return false;
		}
		int num = Integer.parseInt(number);
		// Both bounds are inclusive: with 1..10, "10" passes and "11" fails.
		if(num < minimum || num > maximum){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg193, new String[]{String.valueOf(minimum), String.valueOf(maximum)}), name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean checkNumberMax(Component component, String name, String number, int maximum){
		if(!checkNumber(component, name, number)){
			return false;
		}
		int num = Integer.parseInt(number);
		if(num > maximum){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg197, String.valueOf(maximum)), name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean checkNumberMin(Component component, String name, String number, int minimum){
		// A null name falls back to the generic Number label, both for the parse check and for the
		// minimum message below.
		if(!checkNumber(component, name == null ? Language.Number : name, number)){
			return false;
		}
		int num = Integer.parseInt(number);
		if(num < minimum){
			if(name == null){
				name = Language.Number;
			}
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg196, String.valueOf(minimum)), name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean checkHexNumber(Component component, String name, String number){
		try{
			// Upper-casing lets both "0x" and "0X" be removed, for example "0x1f" becomes "1F",
			// which is 31. Every occurrence is removed, not only a leading one.
			String hex = number.toUpperCase().replace("0X", "");
			// Values above 7FFFFFFF do not fit parseInt and take the error path.
			Integer.parseInt(hex, 16);
			return true;
		}catch(Exception e){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, number);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
	}

	public static boolean checkHexNumberRange(Component parentComponent, String name, String number, int minimum, int maximum){
		if(!checkHexNumber(parentComponent, name, number)){
			return false;
		}
		String hex = number.toUpperCase().replace("0X", "");
		int num = Integer.parseInt(hex, 16);
		if(num < minimum || num > maximum){
			name = name.replace(":", "");
			// The bounds are shown in hex, for example 0 and 255 appear as 0x0 and 0xFF.
			String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg193, new String[]{String.format("0x%H", minimum), String.format("0x%H", maximum)}), name, number);
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean checkServicePort(Component component, String name, String number){
		// Ports 1..65535 are inclusive, so 0 fails.
		return checkNumberRange(component, name, number, 1, 65535);
	}

	// The older names of the checks above, which the 2.9 screens call.
	public static boolean checkEmptyInput(Component parentComponent, String name, String value){
		return checkStringEmpty(parentComponent, name, value);
	}

	public static boolean checkNameFormat(Component parentComponent, String value, int len){
		// A len of -1 selects the default limit of 16 characters under the Name label.
		return checkStringMax(parentComponent, Language.Name, value, len == -1 ? 16 : len);
	}

	public static boolean checkNameLength32(Component parentComponent, String name, String text){
		return checkStringMax(parentComponent, name, text, 32);
	}

	public static boolean checkStringLength(Component component, String name, String text, int maximum){
		return checkStringMax(component, name, text, maximum);
	}

	public static boolean checkNumberRange(Component parentComponent, String number, int minimum, int maximum){
		// Forwards using the generic Number label for the field.
		return checkNumberRange(parentComponent, Language.Number, number, minimum, maximum);
	}

	public static boolean checkNumberServicePort(Component parentComponent, String number){
		return checkServicePort(parentComponent, Language.Number, number);
	}

	public static boolean checkNumberServicePort(Component parentComponent, String name, String number){
		return checkServicePort(parentComponent, name, number);
	}
	
	public static boolean checkMaxMemory(Component component, String name, String number){
		if(!checkNumber(component, name, number)){
			return false;
		}
		try{
			// Tests the heap size by starting the current Java runtime with both -Xmx and -Xms set
			// to number megabytes and running only -version. waitFor blocks until that child JVM
			// ends, and a non-zero exit shows Msg242.
			String[] cmd = {System.getProperty("java.home") + "/bin/java", "-Xmx" + number + "M", "-Xms" + number + "M", "-version"};
			Process process = Runtime.getRuntime().exec(cmd);
			process.waitFor();
			if(process.exitValue() == 0){
				return true;
			}else{
				String msg = String.format("%s\n%s: %s", Language.Msg242, name, number);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			return true;
		}
	}
	
	public static boolean checkIpAddress(Component component, String name, String address){
		try{
			// IpHelper.isDigitAddress must accept the text before InetAddress parses it. Any
			// failure, including one thrown by InetAddress, lands in the catch and shows Msg246.
			boolean match = IpHelper.isDigitAddress(address);
			if(!match){
				throw new Exception();
			}
			InetAddress.getByName(address);
			return true;
		}catch(Exception e){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg246, name, address);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
	}

	public static boolean checkMacAddress(Component component, String name, String address){
		// Colon or dash separators are accepted, even mixed, as in "00:11:22-33-44-55". Exactly
		// six groups are required, and MacHelper must then return bytes, since a null result
		// counts as invalid.
		String[] elements = address.split("[:-]");
		if(elements.length != 6){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg259, name, address);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		if(MacHelper.toBytes(address) == null){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg259, name, address);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkBitList(Component component, String name, String list){
		// An empty list is valid. Otherwise a list that BitHelper turns into no positions is
		// rejected.
		if(list.length() == 0){
			return true;
		}
		if(BitHelper.toBitArray(list).length == 0){
			name = name.replace(":", "");
			String msg = String.format("%s\n%s: %s", Language.Msg192, name, list);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	// Bit positions are never negative, so only the top one is checked.
	public static boolean checkBitListMax(Component component, String name, String list, int maximum){
		return checkBitListRange(component, name, list, 0, maximum);
	}

	public static boolean checkBitListRange(Component component, String name, String list, int minimum, int maximum){
		if(!checkBitList(component, name, list)){
			return false;
		}
		// Every position must lie within minimum..maximum inclusive. The first one outside fails
		// the whole list, and the message shows the full list text.
		for(Integer value : BitHelper.toBitArray(list)){
			if(value < minimum || value > maximum){
				name = name.replace(":", "");
				String msg = String.format("%s\n%s: %s", Language.getMessage(Language.Msg193, new String[]{String.valueOf(minimum), String.valueOf(maximum)}), name, list);
				UIMessage.showErrorMsg(component, msg);
				return false;
			}
		}
		return true;
	}
		
	
	public static int[] checkIpFormat(Component parentComponent, String ipAddress){
		return checkIpFormat(parentComponent, null, ipAddress);
	}
	
	public static int[] checkACLIpFormat(Component parentComponent, String ipAddress){
		// With no slash, the entry is one host: it is resolved through InetAddress, names
		// included, to its dotted address and then split into octets.
		if(!ipAddress.contains("/")){
			try{
				ipAddress = InetAddress.getByName(ipAddress).getHostAddress();
			}catch(UnknownHostException e){
				String msg = Language.Msg221+"\n"+Language.IPAddress + ": " + ipAddress;
				JOptionPane.showMessageDialog(parentComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				return null;
			}
			return checkIpFormat(parentComponent,null, ipAddress);
		}
		String[] spIP = ipAddress.split("/");
		if(spIP.length == 2){
			int netNum = 0;
			try{
				netNum = Integer.parseInt(spIP[1]);
				if(netNum == 8 || netNum == 16 || netNum == 24){
					int[] ip = checkIpFormat(parentComponent, null, spIP[0]);
					if(ip != null){
						int sum = 0;
						for(int i = 3; i >= netNum/8; i--){
							sum += ip[i];
						}
						if(sum == 0){
							return ip;
						}
					}
				}
			}catch(Exception e){}
		}
		// Every rejected slash form, including a non-numeric or unsupported prefix, ends at this
		// dialog.
		String msg = Language.Msg221+"\n"+Language.IPAddress + ": " + ipAddress;
		JOptionPane.showMessageDialog(parentComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
		return null;
	}
	
	
	/**
	 * msgPrefix labels the value in the error, and null means the IP Address label. With a null
	 * parentComponent no dialog is shown and only null is returned, which isMatchACLIP depends on.
	 */
	public static int[] checkIpFormat(Component parentComponent, String msgPrefix, String ipAddress){
		try{
			ipAddress = ipAddress.trim();
	        int dotCount = 0;
	        int index = 0;
	        int[] ipDigits;
	        String errMsg;
	        // Counting dots catches a trailing dot. "1.2.3.4." splits into four parts because
	        // split drops the trailing empty string, but it has four dots.
	        while((index = ipAddress.indexOf(".", index)) != -1){
	            index += 1;
	            dotCount += 1;
	            if(dotCount >= 4){
	                break;
	            }
	        }
	        if(dotCount != 3){
	            throw new Exception(Language.Msg190);
	        }
	        String[] digits = ipAddress.split("\\.");
	        if(digits.length != 4){
	        	throw new Exception(Language.Msg190);
	        }
	        ipDigits = new int[4];
	        for(int i = 0; i < digits.length; i += 1){
	            // More than three characters fails, so "0001" is rejected even though it would
	            // parse to 1. An empty part, as in "1..2.3", fails the parse with Msg192.
	            if(digits[i].length() > 3){
	            	throw new Exception(Language.Msg191);
	            }
	            try{
	                ipDigits[i] = Integer.parseInt(digits[i]);
	            }catch(NumberFormatException nfe){
	            	throw new Exception(Language.Msg192);
	            }
	            if(ipDigits[i] < 0 || 255 < ipDigits[i]){
	            	errMsg = Language.Msg191;
	            	throw new Exception(errMsg);
	            }
	        }
	        return ipDigits;
		}catch(Exception e){
	        if(parentComponent != null){
	        	if(msgPrefix == null){
	        		msgPrefix = Language.IPAddress;
	        	}
	            // The first line is the Language message carried by the exception, for example
	            // Msg191 for an octet of 256.
	            String msg = e.getMessage() + "\n" + msgPrefix + ": " + ipAddress;
	            UIMessage.showErrorMsg(parentComponent, msg, e);
	        }
	        return null;
	    }
    }

	public static boolean isMatchACLIP(String dbIP, String userIP){
		// An empty ACL entry matches every user address.
		if(dbIP.length() == 0){
			return true;
		}
		if(!dbIP.contains("/")){
			return dbIP.equals(userIP);
		}
		String[] spACL = dbIP.split("/");
		// The part after the slash is taken as the prefix length and parsed as a decimal int.
		int netNum = Integer.parseInt(spACL[1]);
		int[] aclIP = InputChecker.checkIpFormat(null, spACL[0]);
		int[] uIP = InputChecker.checkIpFormat(null, userIP);
		if(aclIP == null || uIP == null){
			return false;
		}
		for(int i = 0; i < netNum/8; i++){
			if(aclIP[i] != uIP[i]){
				return false;
			}
		}
		return true;
	}
	
	public static boolean checkTime(Component component, String name, String time){
		return checkTime(component, name, time, "yyyy-MM-dd HH:mm:ss");
	}

	public static boolean checkTime(Component component, String name, String time, String format){
		// Validity is decided by TimeHelper alone. The three-argument overload uses yyyy-MM-dd
		// HH:mm:ss.
		boolean isValid = TimeHelper.isValidTime(time, format);
		if(!isValid){
			String msg = String.format("%s\n%s: %s", Language.Msg195, name, time);
			UIMessage.showErrorMsg(component, msg);
			return false;
		}
		return true;
	}
	
	public static boolean checkTimeFormat(Component parentComponent, String time){
		return checkTimeFormat(parentComponent, null, time);
	}
	
	public static boolean checkTimeFormat(Component parentComponent, String name, String time){
		String timePattern = "yyyy-MM-dd HH:mm:ss";
		try{
			// Text longer than the 19-char pattern, or holding anything besides digits, '-', ':'
			// and space, is rejected before parsing. This matters because SimpleDateFormat.parse
			// reads from the start and would accept trailing text.
			if(time.length() > timePattern.length()){
				throw new Exception();
			}
			for(int i = 0; i < time.length(); i += 1){
				char c = time.charAt(i);
				if(c != '-' && c != ':' && c != ' ' && (c < '0' || c > '9')){
					throw new Exception();
				}
			}
			SimpleDateFormat format = new SimpleDateFormat(timePattern);
			format.parse(time);
			return true;
		}catch(Exception e){
			String msg = Language.Msg195+"\n"+Language.Time2 + ": " + time;
			UIMessage.showErrorMsg(parentComponent, msg, e);
			return false;
		}
	}
	
	
	public static boolean checkImageFormat(Component parentComponent, File file){
		
		// The checks run in order, so the first problem chooses the message: missing file (Msg41),
		// then not a regular file, then not a readable image (both Msg202).
		if(!file.exists()){
			String msg = Language.getMessage(Language.Msg41, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		if(!file.isFile()){
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		BufferedImage image = null;
		try {
		    // ImageIO.read returns null when no installed reader recognises the format. An
		    // IOException also leaves image null, so both cases reach the same error.
		    image = ImageIO.read(file);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		if(image == null){
			String msg = Language.getMessage(Language.Msg202, file.getName());
			UIMessage.showErrorMsg(parentComponent, msg);
			return false;
		}
		
		return true;
	}
	
}
