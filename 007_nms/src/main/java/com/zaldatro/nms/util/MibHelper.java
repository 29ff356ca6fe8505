/*
 * Turns raw counter bytes into numbers: a big-endian long, or a two's-complement BigInteger.
 */
package com.zaldatro.nms.util;

import java.math.BigInteger;

public class MibHelper {

	public static long getCounter(byte[] value){
		return IntegerHelper.toLong(value);
	}

	public static BigInteger getCounter64(byte[] value){
		return new BigInteger(value);
	}
	
}
