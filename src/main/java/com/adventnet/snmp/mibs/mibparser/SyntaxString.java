/*
 * Describes a string-like MIB syntax whose type code, allowed values and range object are set from
 * outside, and checks candidate strings against them.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxString implements BaseSyntax,MIBConstants
{
	String[] values;
	int sizemax, sizemin;
	boolean enumerationFlag =false, rangeFlag =false;
	RangeList rangeObject=null;
	int type;


/** Get the range object for this syntax */
	public RangeList getRange()
	{
		return rangeObject;
	}
/** Get the syntax for this object */
	public BaseSyntax getSyntax()
	{
		return this;
	}
/** Get the type of this syntax */
	public int getType()
	{
		return type;
	}
	public boolean isEnumerated()
	{
		return enumerationFlag;
	}
	public boolean isRanged()
	{
		return rangeFlag;
	}
	public boolean isValid(String  value)
	{
		// Only enumerated syntaxes can pass. An exact match in values returns true; when ranged, a
		// value whose length lies within sizemin..sizemax returns true at the first entry it does
		// not match. An empty values array or a non-enumerated syntax gives false.
		if(isEnumerated())
		{
			for(int i=0;i<values.length;i++)
			{
				if(values[i].equals(value)) return true;
				if(isRanged())
				{
					if(value.length()>sizemax || value.length()<sizemin) continue;
					else return true;
				}
			}

		}
		return false;
	}

/** Set the range object for this syntax */
	public void setRange(RangeList ranges)
	{
		this.rangeObject=ranges;
	}
	public void setStrings(String[] values)
	{
		this.values=values;
	}
	public void setType(int type)
	{
		this.type=type;
	}

	public void writeElements(DataOutputStream out,DataOutputStream out2) throws IOException
	{
		System.err.println("Shouldn't have come here");
		System.exit(1);
	}

	void writeSyntaxRelated(DataOutputStream out,DataOutputStream out2) throws IOException
	{
	}
}
