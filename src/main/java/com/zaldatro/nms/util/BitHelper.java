/*
 * Converts between sets of bit ids and three forms: byte arrays, 64-bit longs and text lists such
 * as "32-37,45". In byte form, bit j of byte i is id i*8+j. The text parsers feed the byte and
 * long builders, and the list builder turns sorted ids back into text.
 */
package com.zaldatro.nms.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * bit位操作类
 */
public class BitHelper
{
	/**
	 * 将Byte[] 转换为 Integer[] 统计所有true的 byte_id
	 */
	public static Integer[] toBitArray(byte[] value)
	{
		ArrayList<Integer> ls = new ArrayList<Integer>();
		int id;
		for (int i = 0; i < value.length; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				id = i * 8 + j;
				// Tests bits from the lowest upward, e.g. bytes {0x05, 0x01} give ids 0, 2 and 8.
				if ((value[i] >> j & 1) == 1)
					ls.add(id);
			}
		}

		return ls.toArray(new Integer[0]);
	}

	/**
	 * 将64位存值转换为 Integer[] 统计所有true的 byte_id
	 */
	public static Integer[] toBitArray(long value)
	{
		ArrayList<Integer> ls = new ArrayList<Integer>();
		for (int i = 0; i < 64; i++)
			if ((value >> i & 1) == 1)
				ls.add(i);

		return ls.toArray(new Integer[0]);
	}

	/**
	 * 将String ( "32-37,45" ) 转换为 Integer[] 统计所有true的 byte_id
	 */
	public static Integer[] toBitArray(String list)
	{
		if (list.length() == 0) return new Integer[0];

		ArrayList<Integer> ls = new ArrayList<Integer>();
		try
		{
			// Spaces are removed first, so "32-37, 45" gives 32 to 37 and 45; a reversed range
			// such as "5-3" adds nothing.
			for (String e : list.replace(" ", "").split(","))
			{
				String[] ranges = e.split("-");
				if (ranges.length == 1) ls.add(Integer.parseInt(e));
				else if (ranges.length == 2)
				{
					int begin = Integer.parseInt(ranges[0]);
					int end = Integer.parseInt(ranges[1]);
					for (int i = begin; i <= end; i++) ls.add(i);
				}
			}
		}
		catch (Exception e)
		{
			// Any unparsable part makes the whole result empty.
			return new Integer[0];
		}
		return ls.toArray(new Integer[0]);
	}

	/**
	 * 将Alert_ID转换为字符串表示
	 */
	public static String toBitList(Integer[] arrays)
	{
		String txt = "";
		ArrayList<Integer> ls = new ArrayList<Integer>();
		for (int i = 0; i < arrays.length; i++)
		{
			int b = arrays[i];
			ls.add(b);
			// A run ends where the next id is not one higher, so input must be ascending; runs of
			// three or more print as "a-b" and pairs as "a,b", e.g. [1,2,3,5,7,8] gives
			// "1-3,5,7,8".
			if (i == (arrays.length - 1) || (b + 1) != arrays[i + 1])
			{
				String s = null;
				if (ls.size() == 1) s = "" + ls.get(0);
				else if (ls.size() == 2)
					s = ls.get(0) + "," + ls.get(1);
				else s = ls.get(0) + "-" + ls.get(ls.size() - 1);
				txt += (txt.length() == 0 ? "" : ",") + s;
				ls.clear();
			}
		}
		return txt;
	}

	/**
	 * 将Alert_ID转换为字符串表示
	 */
	public static String toBitList(byte[] value)
	{
		return toBitList(toBitArray(value));
	}

	/**
	 * 将Alert_ID转换为字符串表示
	 */
	public static String toBitList(long value)
	{
		return toBitList(toBitArray(value));
	}

	/**
	 * 将Alert_ID转换为数值表示
	 */
	public static long bitValue(String list)
	{
		long value = 0;
		for (Integer i : toBitArray(list))
			value |= (1L << i);

		return value;
	}

	/**
	 * 将Alert_ID转换为数值表示
	 */
	public static byte[] bitBytes(String list)
	{
		if (list.length() == 0) return new byte[0];

		TreeSet<Integer> tsBits =
				new TreeSet<Integer>(Arrays.asList(toBitArray(list)));
		// Length comes from the highest id, e.g. highest id 9 gives 2 bytes; duplicates collapse
		// in the set.
		byte[] bytes = new byte[tsBits.last() / 8 + 1];
		for (int i = 0, len = bytes.length * 8; i < len; i++)
		{
			if (tsBits.contains(i))
			{
				bytes[i / 8] |= (1 << (i % 8));
			}
		}

		return bytes;
	}

	public static boolean contains(String list, int bit)
	{
		// Parses the whole list again on every call.
		return Arrays.asList(toBitArray(list)).contains(bit);
	}
}
