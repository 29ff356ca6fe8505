/*
 * Bit tests and big-endian conversions between byte arrays and int or long values.
 */
package com.zaldatro.nms.util;

public class MathHelper {
  public static boolean isOneBit(long l, int bit) {
    // Bit 0 is the least significant.
    if (((l >> bit) & 0x1) == 0x1) {
      return true;
    }

    return false;
  }

  public static int setOneBit(int integer, int bit) {
    integer |= (0x1 << bit);
    return integer;
  }

  public static int toInteger(byte[] byteArray) {
    // Only the first four bytes count, and shorter arrays are right-aligned: {0x01, 0x02} shifts
    // 0x01 by 8 and 0x02 by 0, giving 258.
    int length = byteArray.length < 4 ? byteArray.length : 4;
    int x = 0;

    for (int i = 0; i < length; ++i) {
      x |= (byteArray[i] & 0xFF) << (8 * (length - (i + 1)));
    }

    return x;
  }
  
  public static long toLong(byte[] byteArray) {
    int length = byteArray.length < 8 ? byteArray.length : 8;
    long x = 0;

    for (int i = 0; i < length; ++i) {
      x |= (byteArray[i] & 0xFFL) << (8 * (length - (i + 1)));
    }

    return x;
  }

  public static byte[] toByteArray(int integer) {
    byte[] b = new byte[4];

    for (int i = 0; i < 4; ++i) {
      b[i] = (byte) ((integer >> ((3 - i) * 8)) & 0x000000FF);
    }

    return b;
  }
}
