package com.zaldatro.nms.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Comparator;

public class CompareHelper {
	/**
	 * @param o1
	 * @param o2
	 * @return <code>-1</code>: o1 < o2;<br>
	 *         <code> 0</code>: o1 = o2;<br>
	 *         <code> 1</code>: o1 > o2.
	 */
	public static int compareIpAddress(String o1, String o2) {
		String s1[] = null,s2[] = null;
		
		try{			
			//验证o1, o2的合法性						
			InetAddress.getByName(o1);
			InetAddress.getByName(o2);
			 
			s1 = o1.split("\\.");
			s2 = o2.split("\\.");
			
			// Loops over the octets of o1, so both inputs are expected to have the same number of
			// parts.
			for(int i=0; i<s1.length; i++){
				if(Integer.parseInt(s1[i]) < Integer.parseInt(s2[i])) return -1;
				if(Integer.parseInt(s1[i]) > Integer.parseInt(s2[i])) return 1;
			}			
			return 0;
			
		}catch (UnknownHostException ex) {
		}catch (NumberFormatException ex) {}
		// An address that cannot be resolved or split into numeric octets compares as equal to everything.
		return 0;
	}

	/**
	 * Orders dotted IP address strings by compareIpAddress (as ComparatorHelper.IpAddressComparator).
	 */
	public static class IpAddressComparator implements Comparator<String> {
		public int compare(String o1, String o2) {
			return compareIpAddress(o1, o2);
		}
	}
}
