package com.zaldatro.nms.util;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

@SuppressWarnings("serial")
public class ArgumentTokenizer extends HashMap<String, Vector<String>> 
{	
	private String [] originArgs ;

	public ArgumentTokenizer(String[] args)
	{
		if (args == null)
			return;

		originArgs = args;
		initial();
	}

	public ArgumentTokenizer(Component parentComponent, String[] args)
	{
		// The component is not used, so parsing is the same as with args alone.
		this(args);
	}

	public String[] getOriginArgs() 
	{
		return originArgs;
	}

	private void initial()
	{
		for (int i=0; i<originArgs.length; i++)
		{
			if (originArgs[i].length() > 0 && (originArgs[i].charAt(0) == '-' || originArgs[i].charAt(0) == '/' 
				|| originArgs[i].charAt(0) == '\\'))
			{
				String key = originArgs[i].substring(1);
				String value = "";

				if (i+1 < originArgs.length)
				{
					value = originArgs[i+1];

					if (value.length() > 0 && (value.charAt(0) == '-' || value.charAt(0) == '/' 
						|| value.charAt(0) == '\\'))
					{
						value = "";
					}
				}

				@SuppressWarnings("unchecked")
				Vector<String> vtValues = get(key);
				if (vtValues == null)
					vtValues = new Vector<String>();

				vtValues.add(value);
				put(key, vtValues);
			}
		}
	}


	public String getParamValue(String paramName)
	{
		@SuppressWarnings("unchecked")
		Vector<String> vtValues = get(paramName);
		// Only the first value of a repeated option is returned; an absent option gives null.
		if (vtValues != null)
			return vtValues.get(0);
		else
			return null;
	}
}
