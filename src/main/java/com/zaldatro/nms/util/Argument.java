/*
 * Parses command-line words into a map from option name to the words that follow it until the next
 * option. Words before the first option are dropped, and a repeated option restarts its value
 * list.
 */
package com.zaldatro.nms.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 解析命令行参数类
 */
public class Argument
{
	private final HashMap<String, ArrayList<String>> hmap =
			new HashMap<String, ArrayList<String>>();
	
	public Argument(String args[])
	{
		if (args == null) return;

		String name = null;

		for (int i = 0; i < args.length; i++)
		{
			String arg = args[i];
			if (arg.startsWith("-"))
			{
				// Every dash is removed, not only leading ones, so "-log-level" is stored as
				// "loglevel".
				name = arg.replace("-", "");
				hmap.put(name, new ArrayList<String>());
			}
			else
			{
				// Before any option, name is null, no list is found and the word is ignored; e.g.
				// "-p 1 2" maps p to [1, 2].
				ArrayList<String> ls = hmap.get(name);
				if (ls != null)
					ls.add(arg);
			}
		}
	}

	/** 获取某参数的值。 */
	public String getValue(String name)
	{
		String[] values = getValues(name);
		// First value only; null when the option is absent or has no values.
		return (values == null) ? null : values[0];
	}

	/** 获取某参数对应的所有值。 */
	public String[] getValues(String name)
	{
		ArrayList<String> values = hmap.get(name);
		return ((values == null) || values.isEmpty()) ?
				null : values.toArray(new String[0]);
	}

	/** 判断命令行中是否带有某参数 */
	public boolean contains(String name)
	{
		return hmap.containsKey(name);
	}
}
