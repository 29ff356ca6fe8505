/*
 * Converts MAC addresses between dash- or colon-separated hex text, six-byte arrays, 48-bit longs
 * and dotted decimal text such as "0.26.43.60.77.94". Invalid input gives null, or -1 from toLong.
 */
package com.zaldatro.nms.util;

public class MacHelper {
  
  public static byte[] toBytes(String macAddr) {
    // Colons and dashes both split, even mixed; exactly six two-character hex groups are accepted.
    String [] elements = macAddr.split("[:-]");
    
    if (elements.length != 6) {
      return null;
    }
    
    byte[] bytes = new byte[6];
    
    for (int i = 0; i < elements.length; ++i) {
      String element = elements[i];
      
      if (element.length() != 2) {
        return null;
      }
      
      try {
        int value = Integer.parseInt(element, 16);
        
        if (value <= 255) {
          bytes[i] = (byte) value;  
        } else {
          return null;
        }
      } catch (Exception e) {
        return null;
      }
    }
    
    return bytes;
  }
  
  public static Long toLong(String macAddress) {
    byte[] bytes = toBytes(macAddress);

    //Wrong address
    if (bytes == null) {
      return -1L;
    }

    // Packs the bytes big-endian into the low 48 bits: 00-00-00-00-01-00 gives 256, and valid
    // results never reach -1.
    long value = 0;
    value += ((long) bytes[0] & 0xFF) << 40;
    value += ((long) bytes[1] & 0xFF) << 32;
    value += ((long) bytes[2] & 0xFF) << 24;
    value += ((long) bytes[3] & 0xFF) << 16;
    value += ((long) bytes[4] & 0xFF) << 8;
    value += ((long) bytes[5] & 0xFF);

    return value;
  }
  
  public static String toAddress(byte[] macAddr) {
    if (macAddr.length != 6) {
      return null;
    }
    
    // Formatter prints a negative byte as its unsigned value, so (byte) 0xFF gives "ff"; output is
    // lowercase with dashes.
    return (String.format("%02x-%02x-%02x-%02x-%02x-%02x", macAddr[0], macAddr[1], macAddr[2], macAddr[3], macAddr[4], macAddr[5]));
  }
  
  public static String toAddress(String integerAddress) {
    String [] elements = integerAddress.split("\\.");
    
    if (elements.length != 6) {
      return null;
    }
    
    String address = "";
    
    for (int i = 0; i < elements.length; ++i) {
      int value = 0;
      
      try {
        value = Integer.parseInt(elements[i]);
      } catch (Exception e) {
        return null;
      }
      
      if (value > 255) {
        return null;
      }
      
      if (i != 0) {
        address += "-";
      }

      // Uppercase hex here, unlike toAddress(byte[]): "0.26.43.60.77.94" gives
      // "00-1A-2B-3C-4D-5E".
      address += String.format("%02X", value);
    }
    
    return address;
  }
  
  public static String toAddress(long macAddr) {
    // Only the low 48 bits are used.
    byte macBytes[] = new byte[6];

    macBytes[0] = (byte) ((macAddr >> 40) & 0xFF);
    macBytes[1] = (byte) ((macAddr >> 32) & 0xFF);
    macBytes[2] = (byte) ((macAddr >> 24) & 0xFF);
    macBytes[3] = (byte) ((macAddr >> 16) & 0xFF);
    macBytes[4] = (byte) ((macAddr >> 8) & 0xFF);
    macBytes[5] = (byte) (macAddr & 0xFF);

    return toAddress(macBytes);
  }
  
  public static String toIntegerAddress(String address) {
    byte[] bytes = toBytes(address);
    
    if (bytes == null) {
      return null;
    }
    
    String intAddr = "";
    
    for (int i = 0; i < bytes.length; ++i) {
      if (i != 0) {
        intAddr += ".";
      }
      
      // Masking prints each byte as 0..255, reversing toAddress(String).
      intAddr += bytes[i] & 0xFF;
    }
    
    return intAddr;
  }
  
}
