package com.zaldatro.nms.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayHelper {
	/**
	 * The ids of a list as the int[] the CORBA calls take; an empty collection gives an empty array.
	 */
	public static int[] toIntegerArray(Collection<Integer> values) {
		int[] array = new int[values.size()];
		int i = 0;
		for (Integer value : values) {
			// A null element throws NullPointerException on unboxing.
			array[i++] = value.intValue();
		}
		return array;
	}

	public static int[] toIntegerArray(Integer[] values) {
		// The same applies here: a null element throws on unboxing.
		return toIntegerArray(java.util.Arrays.asList(values));
	}

	/**
	 * An int[] from a CORBA value as a list that can be changed; null gives an empty list.
	 */
	public static ArrayList<Integer> toIntegerList(int[] values) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (values != null) {
			for (int value : values) {
				list.add(value);
			}
		}
		return list;
	}
}
