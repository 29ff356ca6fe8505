/*
 * Bit tests and big-endian conversions between ints, longs and byte arrays.
 */
package com.zaldatro.nms.util;

public class IntegerHelper{

	public static boolean isOneBit(long value, int bit){
		return ((value >> bit) & 1) == 1;
	}
	
	public static int setOneBit(int integer, int bit){
		return (integer | ((1) << bit));
	}
	
	public static int toInteger(byte[] bytes){
		int length;
		if(bytes.length < 4){
			length = bytes.length;
		}else{
			length = 4;
		}
		int x = 0;
		for(int i = 0; i < length; i += 1){
			// Uses at most the first four bytes, most significant first. For example, {0x01, 0x02}
			// gives 0x0102 = 258.
			x |= (bytes[i] & 0xFF) << (8 * (length - (i + 1)));
		}
		return x; 
	}

	public static long toLong(byte[] bytes){
		int length;
		if(bytes.length < 8){
			length = bytes.length;
		}else{
			length = 8;
		}
		long x = 0;
		for(int i = 0; i < length; i += 1){
			// The cast to long before shifting keeps shifts of 32 bits or more from wrapping, as
			// int shifts would.
			x |= (long)(bytes[i] & 0xFF) << (8 * (length - (i + 1)));
		}
		return x; 
	}


    public static byte[] toByteArray(int integer) {
        byte[] b = new byte[4];
        for(int i = 0; i < 4; i += 1){
            // Writes the most significant byte first, matching the order toInteger reads.
            b[i] = (byte)((integer >> ((3 - i) * 8)) & 0xff);
        }
        return b;
    }
    
}
