/*
 * Reads counter bytes as a big-endian long (first eight bytes only) or as a signed
 * two's-complement BigInteger.
 */
package com.zaldatro.nms.util;

import java.math.BigInteger;

public class MibHelper {
  public static long getCounter(byte[] byteArray) {
    return MathHelper.toLong(byteArray);
  }

  public static BigInteger getCounter64(byte[] byteArray) {
    return new BigInteger(byteArray);
  }
}
